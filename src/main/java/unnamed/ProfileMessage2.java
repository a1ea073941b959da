/*
 * A message class with two string fields and a presence bit mask, built on cd6. A static default
 * instance is handed to cd6.j when the class loads. n dispatches numbered requests to that
 * instance, to new instances or to a DefaultHolder builder.
 */
package unnamed;

public final class ProfileMessage2 extends cd6 implements wf6 {
    private static final ProfileMessage2 DEFAULT_INSTANCE;
    private int bitField0;
    private String firstText_ = "";
    private String secondText_ = "";

    static {
        ProfileMessage2 defaultInstance = new ProfileMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        cd6.j(ProfileMessage2.class, defaultInstance);
    }

    public static DefaultHolder newBuilder() {
        return (DefaultHolder) ((kc6) DEFAULT_INSTANCE.n(5));
    }

    public static ProfileMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Rejects null through getClass, then sets bit value 1 to record that firstText_ was assigned.
     * setSecondText uses bit value 2.
     */
    public static void setFirstText(ProfileMessage2 profileMessage2, String str) {
        str.getClass();
        profileMessage2.bitField0 |= 1;
        profileMessage2.firstText_ = str;
    }

    public static void setSecondText(ProfileMessage2 profileMessage2, String str) {
        str.getClass();
        profileMessage2.bitField0 |= 2;
        profileMessage2.secondText_ = str;
    }

    @Override // unnamed.cd6
    public final Object n(int i) {
        // Requests are 1-based. n(1) returns byte 1, n(3) an mg6 built over the default instance,
        // n(4) a fresh instance, n(5) a new DefaultHolder, and n(6) the default instance. n(2) and
        // all other values return null.
        int step = i - 1;
        if (step != 0) {
            if (step != 2) {
                if (step != 3) {
                    if (step != 4) {
                        if (step != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new DefaultHolder(0);
                }
                return new ProfileMessage2();
            }
            return new mg6(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        return (byte) 1;
    }
}
