/*
 * Protocol-buffer-lite style message with enabled, header, settings and tag fields and a bit field
 * of presence flags. One default instance is registered in the static block, and s dispatches the
 * generated-message operations. The header and settings getters fall back to default instances
 * when unset instead of returning null.
 */
package unnamed;

public final class StatusMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final StatusMessage DEFAULT_INSTANCE = new StatusMessage();
    private int bitField;
    private boolean enabled;
    private HeaderMessage header;
    private ConfigMessage settings;
    /**
     * Starts as an empty string, so getTag returns "" instead of null before setLabel.
     */
    private String tag = "";

    static {
      GeneratedMessageLite.registerDefaultInstance(StatusMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object s(int methodToInvoke) {
        // After subtracting 1: case 0 returns byte 1, case 2 the message info, case 3 a new
        // instance, case 4 a builder and case 5 the shared default; case 1 and any other value
        // return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;

            case 2:
                Object[] objects = {"", "", "", "", ""};
                StatusMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new StatusMessage();
            case 4:
                return new StatusMessageBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final ConfigMessage getSettings() {
        ConfigMessage settings = this.settings;
        return settings == null ? ConfigMessage.getDefault() : settings;
    }

    public final HeaderMessage getHeader() {
        HeaderMessage header = this.header;
        return header == null ? HeaderMessage.getDefaultInstance() : header;
    }

    public final String getTag() {
        return this.tag;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean hasFlag4() {
        return (this.bitField & 4) != 0;
    }

    public final boolean hasFlag2() {
        return (this.bitField & 2) != 0;
    }

    public final boolean hasFlag8() {
        return (this.bitField & 8) != 0;
    }

    public final boolean hasFlag1() {
        return (this.bitField & 1) != 0;
    }

    public static StatusMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static StatusMessage getDefault() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Sets bit 8 together with the tag, so hasFlag8 reports true afterwards.
     */
    public static void setLabel(StatusMessage statusMessage, String tag) {
        statusMessage.bitField |= 8;
        statusMessage.tag = tag;
    }
}
