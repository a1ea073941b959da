/*
 * Combines MessageFactory instances and answers with the first one that supports a message type.
 * Both methods consult only array entries 0 and 1, in that order, so at least two factories must
 * be passed.
 */
package unnamed;

public final class MessageFactoryChain implements MessageFactory {
    public final MessageFactory[] factories;

    public MessageFactoryChain(MessageFactory... factoryArr) {
        this.factories = factoryArr;
    }

    @Override
    public final boolean isSupported(Class messageType) {
        for (int i = 0; i < 2; i++) {
            if (this.factories[i].isSupported(messageType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final RangeSource newFactory(Class messageType) {
        for (int i = 0; i < 2; i++) {
            MessageFactory factory = this.factories[i];
            if (factory.isSupported(messageType)) {
                return factory.newFactory(messageType);
            }
        }
        // When neither factory supports the type, the result is an exception, never null.
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(messageType.getName()));
    }
}
