package unnamed;

import java.util.HashMap;
import java.util.Map;



/**
 * Version B's login state for its login and register screens: which account a sign-up comes from
 * (the Google or Facebook profile kept in ChatPrefs by the program's social login) and the screens
 * waiting for a login's result (each by its listener at the program's LogManager).
 */
public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    /** The program's login result listener (LogManager's) of each screen waiting for a login. */
    private final Map<LoginEventListener, ResultCallback2> callbacks = new HashMap<>();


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

    public synchronized ResultCallback2 callbackFor(final LoginEventListener listener) {
        ResultCallback2 callback = callbacks.get(listener);
        if (callback == null) {
            callback = new ResultCallback2() {
                @Override
                public void onResult(int result, int code, String message) {
                    listener.onLoginResult(result, code, message);
                    listener.onLoginFinished();
                }
            };
            callbacks.put(listener, callback);
        }
        return callback;
    }

    public synchronized void removeListener(LoginEventListener listener) {
        ResultCallback2 callback = callbacks.remove(listener);
        if (callback != null) {
            LogManager.getInstance().unregister(callback);
        }
    }
}
