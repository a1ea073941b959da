/*
 * Immutable value holding seven window security options, with equals and hashCode covering every
 * field. It can be built from all seven values, from fixed defaults, or from a default copy flag
 * plus a bit mask that turns individual options on.
 */
package unnamed;

public final class SecureWindowConfig {
    public final boolean enabled;
    public final boolean allowScreenshots;
    public final boolean allowBackup;
    public final int securePolicy;
    public final boolean allowCopy;
    public final boolean allowSave;
    public final boolean allowPrint;

    public SecureWindowConfig(boolean allowCopyDefault, int mask) {
        // Bit 2 sets screenshots, 4 sets backup, and 8 gives securePolicy 1 (else 0). Bit 0x10
        // forces allowCopy true (else the given default), and 0x20 sets save. enabled and
        // allowPrint are always false. Example: mask 0x0C gives backup true and securePolicy 1,
        // with screenshots and save false and copy left at the default.
        this(false, (mask & 2) != 0, (mask & 4) != 0, (mask & 8) != 0 ? 1 : 0, (mask & 0x10) != 0 ? true : allowCopyDefault, (mask & 0x20) != 0, false);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SecureWindowConfig)) {
            return false;
        }
        SecureWindowConfig config = (SecureWindowConfig) other;
        if (this.enabled != config.enabled) {
            return false;
        }
        if (this.allowScreenshots != config.allowScreenshots) {
            return false;
        }
        if (this.allowBackup != config.allowBackup) {
            return false;
        }
        if (this.securePolicy != config.securePolicy) {
            return false;
        }
        if (this.allowCopy != config.allowCopy) {
            return false;
        }
        if (this.allowSave != config.allowSave) {
            return false;
        }
        return this.allowPrint == config.allowPrint;
    }

    @Override
    public final int hashCode() {
        boolean allowScreenshots = this.allowScreenshots;
        // Uses the usual 31-multiplier combination with 1231 or 1237 per boolean, as
        // Boolean.hashCode does; allowScreenshots enters twice, once as the seed.
        int hash = ((((allowScreenshots ? 1231 : 1237) * 31 + (enabled ? 1231 : 1237)) * 31 + (allowScreenshots ? 1231 : 1237)) * 31 + (allowBackup ? 1231 : 1237)) * 31;
        return (((Helpers.ordinalHashCode(securePolicy) + hash) * 31 + (allowCopy ? 1231 : 1237)) * 31 + (allowSave ? 1231 : 1237)) * 31 + (!allowPrint ? 1237 : 1231);
    }

    public SecureWindowConfig(boolean enabled, boolean allowScreenshots, boolean allowBackup, int securePolicy, boolean allowCopy, boolean allowSave, boolean allowPrint) {
        Helpers.checkNotNull(securePolicy, "securePolicy");
        this.enabled = enabled;
        this.allowScreenshots = allowScreenshots;
        this.allowBackup = allowBackup;
        this.securePolicy = securePolicy;
        this.allowCopy = allowCopy;
        this.allowSave = allowSave;
        this.allowPrint = allowPrint;
    }

    public SecureWindowConfig() {
        // Defaults: screenshots, backup, copy and save allowed; securePolicy 1; enabled and print
        // off.
        this(false, true, true, 1, true, true, false);
    }
}
