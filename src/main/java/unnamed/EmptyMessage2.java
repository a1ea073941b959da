/*
 * Generated message class with one default instance, created and registered in the static
 * initializer. Both static getters return that same object.
 */
package unnamed;

public final class EmptyMessage2 extends GeneratedMessage implements MessageOrBuilder {
    private static final EmptyMessage2 DEFAULT_INSTANCE;
    private int bitField0_;
    private int version_;

    static {
        EmptyMessage2 defaultInstance = new EmptyMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(EmptyMessage2.class, defaultInstance);
    }

    public static EmptyMessage2 getInstance() {
        EmptyMessage2 instance = DEFAULT_INSTANCE;
        return instance;
    }

    public static EmptyMessage2 getDefaultInstance() {
        EmptyMessage2 instance = DEFAULT_INSTANCE;
        return instance;
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", ZeroOrOneValidator.instance};
                EmptyMessage2 instance = DEFAULT_INSTANCE;
                return new MessageInfo(instance, "", objArr);
            case 3:
                return new EmptyMessage2();
            case 4:
                return new DefaultScope();
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
