package unnamed;

/**
 * Version B's two reminder switches of the settings (ReminderSettingsActivity's sound and vibrate),
 * kept in the program's ChatPrefs under the same keys (both on until set), and the beauty effect's switch.
 */
public final class UserSettings {
    private static final UserSettings INSTANCE = new UserSettings();

    public static UserSettings getInstance() {
        return INSTANCE;
    }

    public boolean isPrimaryPrivacyEnabled() {
        return ChatPrefs.getInstance().getBoolean("ysl__remind_sound", true);
    }

    public void setPrimaryPrivacyEnabled(boolean enabled) {
        ChatPrefs.getInstance().putBoolean("ysl__remind_sound", enabled);
    }

    public boolean isSecondaryPrivacyEnabled() {
        return ChatPrefs.getInstance().getBoolean("ysl__remind_vibrate", true);
    }

    public void setSecondaryPrivacyEnabled(boolean enabled) {
        ChatPrefs.getInstance().putBoolean("ysl__remind_vibrate", enabled);
    }

    /** The video beauty effect (BeautyController), off until set. */
    public boolean isBeautyEnabled() {
        return ChatPrefs.getInstance().getBoolean("ysl__beauty_enabled", false);
    }

    public void setBeautyEnabled(boolean enabled) {
        ChatPrefs.getInstance().putBoolean("ysl__beauty_enabled", enabled);
    }
}
