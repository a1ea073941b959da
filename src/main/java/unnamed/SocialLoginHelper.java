/*
 * Connects the Facebook LoginManager to a screen through its CallbackManager. register installs a
 * callback that passes each successful login's token, user id and profile name to the Listener.
 * The screen's activity results must reach callbackManager for any login result to arrive.
 * Cancelled logins are ignored, and errors are only logged.
 */
package unnamed;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

/** Hands a screen the results of Facebook logins that its CallbackManager receives. */
public final class SocialLoginHelper {
    public final CallbackManager callbackManager;

    public SocialLoginHelper(CallbackManager callbackManager) {
        this.callbackManager = callbackManager;
    }

    public void register(Listener listener) {
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                AccessToken token = result.getAccessToken();
                // The current Profile may not be loaded yet right after login, so the nickname
                // handed on can be null.
                Profile profile = Profile.getCurrentProfile();
                listener.onSocialLoginSuccess(token.getToken(), token.getUserId(), profile == null ? null : profile.getName());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                Logger4.logError("SocialLoginHelper", error);
            }
        });
    }

    /**
     * Removes the callback that LoginManager holds for this helper's callbackManager.
     */
    public void unregister(Listener listener) {
        LoginManager.getInstance().unregisterCallback(callbackManager);
    }

    public interface Listener {
        void onSocialLoginSuccess(String accessToken, String openId, String nickname);
    }
}
