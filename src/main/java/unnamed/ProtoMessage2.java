/*
 * Message type with an int flag field and two string fields, defaulting to empty. It registers a
 * shared default instance with ou6 when the class loads.
 */
package unnamed;

public final class ProtoMessage2 extends ou6 implements gw6 {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private int flags_;
    private String label_ = "";
    private String description_ = "";

    static {
        ProtoMessage2 defaultInstance = new ProtoMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        ou6.p(ProtoMessage2.class, defaultInstance);
    }

    public static ProtoMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Dispatches on i - 1. 0 returns the byte 1, 2 returns a pw6 built from the default instance,
     * 3 returns a fresh ProtoMessage2, 4 returns a new vk6, 5 returns the default instance, and
     * anything else returns null. For example, s(4) gives ordinal 3 and a new instance.
     */
    @Override // unnamed.ou6
    public final Object s(int i) {
        int ordinal = i - 1;
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new vk6();
                }
                return new ProtoMessage2();
            }
            return new pw6(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        return (byte) 1;
    }
}
