/*
 * Supplies message information only for classes that extend GeneratedMessage, taking it from each
 * class's default instance. isSupported and messageInfoFor use the same check, so callers can test
 * a class first and avoid the IllegalArgumentException.
 */
package unnamed;

public final class ProtoMessageInfoFactory implements MessageInfoFactory {
    /**
     * Stateless, so one shared instance is used.
     */
    public static final ProtoMessageInfoFactory instance = new ProtoMessageInfoFactory();

    @Override
    public final RangeSource messageInfoFor(Class cls) {
        if (GeneratedMessage.class.isAssignableFrom(cls)) {
            Class<? extends GeneratedMessage> asSubclass = cls.asSubclass(GeneratedMessage.class);
            try {
                // The result of the default instance's dispatch(3) is cast to RangeSource. Any
                // failure there is rethrown unchecked with the class name.
                return (RangeSource) GeneratedMessage.getDefaultInstance(asSubclass).dispatch(3);
            } catch (Exception e) {
                throw new RuntimeException("Unable to get message info for " + cls.getName(), e);
            }
        } else {
            throw new IllegalArgumentException("Unsupported message type: " + cls.getName());
        }
    }

    @Override
    public final boolean isSupported(Class cls) {
        return GeneratedMessage.class.isAssignableFrom(cls);
    }
}
