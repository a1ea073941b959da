/*
 * Routes message-type lookups to the first of its delegate factories that reports support for the
 * type, so array order sets precedence.
 */
package unnamed;

public final class CompositeMessageInfoFactory implements MessageInfoFactory {
    public final MessageInfoFactory[] factories;

    public CompositeMessageInfoFactory(MessageInfoFactory... factories) {
        this.factories = factories;
    }

    @Override
    public final MessageInfo messageInfoFor(Class type) {
        // Only indexes 0 and 1 are checked, so the array needs at least two entries and later
        // entries are not consulted.
        for (int i = 0; i < 2; i++) {
            MessageInfoFactory factory = this.factories[i];
            if (factory.isSupported(type)) {
                return factory.messageInfoFor(type);
            }
        }
        // Reached when neither factory supports the type; isSupported lets callers test first.
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(type.getName()));
    }

    @Override
    public final boolean isSupported(Class type) {
        for (int i = 0; i < 2; i++) {
            if (this.factories[i].isSupported(type)) {
                return true;
            }
        }
        return false;
    }
}
