/*
 * Protobuf-lite message holding a type value, an enabled flag and three strings, with field
 * presence tracked as bits in bitField0. A static block registers the single default instance,
 * which both getDefaultInstance methods return. dynamicMethod answers the runtime's requests for
 * the default instance, new instances, builders and schema info.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    /**
     * Presence bits are 1 for enabled, 2 for name, 4 for level, 8 for url and 0x10 for title; each
     * has-method tests exactly one of them.
     */
    private int bitField0;
    private int typeValue;
    private boolean enabled;
    private String name = "";
    private String url = "";
    private String title = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasLevel() {
        if ((this.bitField0 & 4) != 0) {
            return true;
        }
        return false;
    }

    public final boolean hasName() {
        if ((this.bitField0 & 2) != 0) {
            return true;
        }
        return false;
    }

    public final boolean hasTitle() {
        if ((this.bitField0 & 0x10) != 0) {
            return true;
        }
        return false;
    }

    public final boolean hasUrl() {
        if ((this.bitField0 & 8) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Maps the stored number to one higher, so 0 gives 1, 2 gives 3 and 4 gives 5. Any value
     * outside 0 to 4 becomes 0 in the chain and is then returned as 1, so a stored 7 yields 1.
     */
    public final int getTypeValue() {
        int i;
        int i2 = this.typeValue;
        if (i2 == 0) {
            i = 1;
        } else if (i2 != 1) {
            if (i2 != 2) {
                i = 4;
                if (i2 != 3) {
                    i = i2 != 4 ? 0 : 5;
                }
            } else {
                i = 3;
            }
        } else {
            i = 2;
        }
        if (i != 0) {
            return i;
        }
        return 1;
    }

    @Override
    public final Object dynamicMethod(int op) {
        // op is shifted to a zero-based ordinal. op 1 returns the byte 1, op 3 the schema info, op
        // 4 a new message, op 5 a new builder and op 6 the default instance; op 2 and any other
        // value return null.
        int ordinal = op - 1;
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ConfigMessageBuilder();
                }
                return new ConfigMessage();
            }
            Object[] objects = {"", "", ConfigTypeVerifier.INSTANCE, "", "", "", ""};
            return new StructuralMessageInfo(DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }

    public final String getName() {
        return name;
    }

    public final String getTitle() {
        return title;
    }

    public final String getUrl() {
        return url;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public final boolean hasEnabled() {
        if ((bitField0 & 1) != 0) {
            return true;
        }
        return false;
    }
}
