/*
 * Makes a new mutable message instance by casting the message to Loader and dispatching
 * NEW_MUTABLE_INSTANCE.
 */
package unnamed;

public final class ProtoDynamicAdapter implements InstanceFactory {
    @Override
    public final Object newInstance(MessageBase message) {
        return ((Loader) message).dispatch(Loader.Mode.NEW_MUTABLE_INSTANCE);
    }
}
