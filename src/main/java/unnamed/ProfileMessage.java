/*
 * A message class built in the GeneratedMessageLite style. One shared default instance is
 * registered when the class loads. The fields are private and read through getters, and bits
 * records which optional fields are present. dynamicMethod answers the base class's requests for
 * that default, new instances, builders and schema info.
 */
package unnamed;

public final class ProfileMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final ProfileMessage DEFAULT_INSTANCE;

    static {
        ProfileMessage defaultInstance = new ProfileMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // Registering inside the static block ensures the default exists before anything can look
        // it up by class.
        GeneratedMessageLite.registerDefaultInstance(ProfileMessage.class, defaultInstance);
    }

    private int bits;
    private String avatarUrl;
    private MessageList extra;
    private boolean enabled;
    private int kind;
    private double ratio;
    private String nickname;

    public ProfileMessage() {
        super();
        // New instances start with an empty list and empty strings, so their getters do not return
        // null.
        this.extra = MessageArrayList.EMPTY;
        this.nickname = "";
        this.avatarUrl = "";
    }

    public static ProfileMessage getDefaultInstance() {
        return ProfileMessage.DEFAULT_INSTANCE;
    }

    public final boolean hasExtra() {
        // Presence bits: 4 marks nickname, 8 marks avatarUrl and 16 marks extra. Nothing shown
        // here sets them.
        return (this.bits & 16) != 0;
    }

    public final boolean hasNickname() {
        return (this.bits & 4) != 0;
    }

    public final int getKind() {
        // Maps stored values 0 to 4 onto 1 to 5; for example, a stored 3 returns 4. Any other
        // stored value returns 1, the same as 0.
        switch(this.kind) {
            case 0: {
                return 1;
            }
            case 1: {
                return 2;
            }
            case 2: {
                return 3;
            }
            case 3: {
                return 4;
            }
            case 4: {
                return 5;
            }
            default: {
                return 1;
            }
        }
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Dispatches on method minus 1. Method 1 returns byte 1, 3 the structure info, 4 a new
        // instance, 5 a builder and 6 the default instance. Method 2 and every other value return
        // null.
        switch(method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new StructuralMessageInfo(ProfileMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", KindVerifier.INSTANCE, "", ProfileMessage.class, "", "", "", ""});
            }
            case 3: {
                return new ProfileMessage();
            }
            case 4: {
                return new MessageBuilder(0);
            }
            case 5: {
                return ProfileMessage.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

    public final double getRatio() {
        return this.ratio;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    public final MessageList getExtra() {
        return this.extra;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean hasAvatarUrl() {
        return (this.bits & 8) != 0;
    }
}
