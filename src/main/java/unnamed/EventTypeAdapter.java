/*
 * Extension handler whose supports check accepts a LayoutBounds only when it is an
 * ExtendedMessage; a null argument fails the instanceof test and yields false.
 */
package unnamed;

public final class EventTypeAdapter extends ExtensionHandler {
    @Override
    public final boolean supports(LayoutBounds layoutBounds) {
        return layoutBounds instanceof ExtendedMessage;
    }

    @Override
    public final ExtensionFields getExtensions(Object obj) {
        ExtensionFields extensions = ((ExtendedMessage) obj).extensions;
        throw null;
    }

    @Override
    public final void freezeExtensions(Object obj) {
        ExtensionFields extensions = ((ExtendedMessage) obj).extensions;
        throw null;
    }
}
