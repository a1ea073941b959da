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
}
