/*
 * Message class with a name, a count and two boolean fields, with presence bits kept in bitField.
 * The static block creates a single default instance and registers it through
 * GeneratedMessageLite.p. Both getDefaultInstance and s(6) return that instance, and s dispatches
 * on an operation code.
 */
package unnamed;

public final class Settings3 extends GeneratedMessageLite implements Settings3OrBuilder {
    private static final Settings3 DEFAULT_INSTANCE;
    private int bitField;
    private int count;
    private boolean enabled;
    private String name = "";
    private boolean visible;

    public static Settings3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setName(Settings3 settings, String str) {
        // getClass makes a null str throw NullPointerException before bitField changes; bit 1 then
        // records that a name was set, which hasName reads.
        str.getClass();
        settings.bitField |= 1;
        settings.name = str;
    }

    static {
        Settings3 settings = new Settings3();
        DEFAULT_INSTANCE = settings;
        GeneratedMessageLite.p(Settings3.class, settings);
    }

    public final boolean hasFlagFour() {
        return (this.bitField & 4) != 0;
    }

    public final boolean hasFlagEight() {
        return (this.bitField & 8) != 0;
    }

    @Override // unnamed.GeneratedMessageLite
    public final Object s(int i) {
        // Codes are shifted down by one: s(1) returns byte 1, s(3) schema info, s(4) a new
        // Settings3, s(5) a new builder and s(6) the default instance. s(2) and any other code
        // return null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new Settings3Builder(0);
                }
                return new Settings3();
            }
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
        }
        return (byte) 1;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final boolean hasName() {
        return (this.bitField & 1) != 0;
    }
}
