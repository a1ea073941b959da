package unnamed;



/**
 * Version B's login state for its login and register screens: which account a sign-up comes from
 * (the Google or Facebook profile kept in ChatPrefs by the program's social login) and the screens
 * waiting for a login's result.
 */
public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();


    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public boolean isGoogleLogin() {
        return ChatPrefs.getInstance().isGoogleInfoSet();
    }

    public String getGoogleNickname() {
        return ChatPrefs.getInstance().getString("ysl__bind_google_name", null);
    }

    public String getGoogleAvatarUrl() {
        return ChatPrefs.getInstance().getString("ysl__bind_google_image", null);
    }

    public boolean isFacebookLogin() {
        return ChatPrefs.getInstance().isFbInfoSet();
    }

    public String getFacebookNickname() {
        return ChatPrefs.getInstance().getString("ysl__bind_facebook_name", null);
    }
}
