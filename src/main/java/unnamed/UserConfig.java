package unnamed;

/**
 * The accounts bound to the logged-in user, kept in the program's settings under the keys that
 * BindAccountActivity and BindPhoneActivity read and write.
 */
public final class UserConfig {
    private static final UserConfig INSTANCE = new UserConfig();

    public static UserConfig getInstance() {
        return INSTANCE;
    }

    public String getBoundPhone() {
        return ChatPrefs.getInstance().getString("ysl__bind_mobile", null);
    }

    public String getBoundAccount() {
        return ChatPrefs.getInstance().getString("ysl__bind_google_name", null);
    }

    public void setBoundAccount(String account) {
        ChatPrefs.getInstance().putString("ysl__bind_google_name", account);
    }

    public String getFacebookAccount() {
        return ChatPrefs.getInstance().getString("ysl__bind_facebook_name", null);
    }

    public void setFacebookAccount(String account) {
        ChatPrefs.getInstance().putString("ysl__bind_facebook_name", account);
    }

    /** Read from BindMobileCallback, which sets this flag when a binding succeeds. */
    public void onFacebookBound() {
        ChatPrefs.getInstance().putBoolean("ysl__key_show_fb_red", true);
    }

    /** Version B's names: the Google account that logs in, and the Facebook account. */
    public String getLoginAccount() {
        return getBoundAccount();
    }

    public String getThirdPartyId() {
        return getFacebookAccount();
    }

    /** Version B's names (app.country.HomeActivity) of what MainActivity reads in ChatPrefs and Settings2. */
    public boolean isBirthdayChecked() {
        return TimeFormatter.formatDate(System.currentTimeMillis()).equals(ChatPrefs.getInstance().getString("ysl__first_show_noble_birthday", ""));
    }

    public int getBadgeCount() {
        return ChatPrefs.getInstance().getInt(0, "ysl__key_notice_count");
    }

    public boolean isNewUser() {
        return ChatPrefs.getInstance().isFbInfoSet();
    }

    public boolean isGuest() {
        return ChatPrefs.getInstance().isPhoneInfoSet();
    }

    public boolean hasBindPhone() {
        return ChatPrefs.getInstance().isGoogleInfoSet();
    }

    public void setStarted(boolean save) {
        ChatPrefs.getInstance().checkFirstForToday(save);
    }

    public boolean needsSignIn() {
        return ChatPrefs.getInstance().isNotSignedToday();
    }

    public void setBannerCount(int count) {
        ChatPrefs.getInstance().putInt(count, "ysl__banner_count");
    }

    /** The day the overlay tip was last shown (StartupTask's key). */
    public String getLastDay() {
        return ChatPrefs.getInstance().getString("ysl__overlay_tip_day", "");
    }

    public void setLastDay(String day) {
        ChatPrefs.getInstance().putString("ysl__overlay_tip_day", day);
    }

    /** Whether the new-user pack is still to be offered (MainActivity.isNewUserPackEligible's flag). */
    public boolean isOverlayEnabled() {
        return Settings2.getInstance().getBoolean("ysl_new_user_pack", true);
    }

    public void setOverlayShown(boolean offered) {
        Settings2.getInstance().putBoolean("ysl_new_user_pack", offered);
    }
}
