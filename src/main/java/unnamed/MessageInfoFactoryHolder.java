/*
 * Assembles one MessageInfoFactory that answers for message classes by consulting two factories in
 * order. The first is a generated-code factory; the second is a descriptor factory loaded by
 * reflection, or an empty factory that supports nothing when that load fails. The composite
 * returns info from the first factory that reports support, and throws when none does.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class MessageInfoFactoryHolder {
    /**
     * Created in the static block, so it is already set before any constructor can fall back to
     * it.
     */
    public static final EmptyMessageInfoFactory EMPTY_FACTORY;
    public final MessageInfoFactory messageInfoFactory;

    public MessageInfoFactoryHolder() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        MessageInfoFactory[] factories = new MessageInfoFactory[2];
        factories[0] = GeneratedMessageInfoFactory.INSTANCE;
        MessageInfoFactory descriptorFactory;
        // Descriptor support is optional; fall back to the empty factory when it cannot be loaded.
        try {
            // Any Exception raised by the class lookup, the method lookup or the invocation,
            // including a missing class, goes to the catch. Errors are not caught.
            descriptorFactory = (MessageInfoFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                    .getDeclaredMethod("getInstance").invoke(null);
        } catch (Exception e) {
            descriptorFactory = EMPTY_FACTORY;
        }
        factories[1] = descriptorFactory;
        // Array order is priority, so the generated factory wins whenever both factories support a
        // class.
        CompositeMessageInfoFactory compositeFactory = new CompositeMessageInfoFactory(factories);
        Charset utf8 = ByteStrings.UTF8;
        this.messageInfoFactory = compositeFactory;
    }

    static {
        EMPTY_FACTORY = new EmptyMessageInfoFactory();
    }


    public static final class EmptyMessageInfoFactory implements MessageInfoFactory {
        @Override
        public final MessageInfo messageInfoFor(Class<?> cls) {
            throw new IllegalStateException("This should never be called.");
        }

        @Override
        public final boolean isSupported(Class<?> cls) {
            // Always false, so a composite never calls messageInfoFor on this factory.
            return false;
        }
    }


    public static final class CompositeMessageInfoFactory implements MessageInfoFactory {
        public final MessageInfoFactory[] factories;

        public CompositeMessageInfoFactory(MessageInfoFactory... messageInfoFactoryArr) {
            this.factories = messageInfoFactoryArr;
        }

        @Override
        public final MessageInfo messageInfoFor(Class<?> cls) {
            // Returns from the first supporting factory, and later factories are not asked. An
            // empty array goes straight to the exception.
            for (MessageInfoFactory messageInfoFactory : this.factories) {
                if (messageInfoFactory.isSupported(cls)) {
                    return messageInfoFactory.messageInfoFor(cls);
                }
            }
            throw new UnsupportedOperationException("No factory is available for message type: ".concat(cls.getName()));
        }

        @Override
        public final boolean isSupported(Class<?> cls) {
            for (MessageInfoFactory messageInfoFactory : this.factories) {
                if (messageInfoFactory.isSupported(cls)) {
                    return true;
                }
            }
            return false;
        }
    }
}
