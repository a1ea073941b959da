/*
 * The constructor registers one callback with Facebook's login manager for the given
 * CallbackManager, and that callback reads the callback field at each result, so setCallback may
 * be called before or after construction. login then starts the permission request. A cancel, an
 * error, or a FacebookException thrown while starting all end in fail, which calls onFailure only
 * when a callback is set and otherwise drops the result.
 */
package unnamed;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import java.util.Collections;

/**
 * Version B's Facebook login: Facebook's login manager asked for the public profile, its access
 * token (user id and token) handed to the callback; a login cancelled, failed or that can't start
 * is the callback's failure.
 */
public final class FacebookLoginHelper {
    public interface Callback {
        void onSuccess(String userId, String username, String accessToken);

        void onFailure();
    }

    public final CallbackManager callbackManager;
    public Callback callback;

    public FacebookLoginHelper(CallbackManager callbackManager) {
        this.callbackManager = callbackManager;
        com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                if (callback != null) {
                    // The username argument is null here; only the access token's user id and
                    // token string are passed on.
                    callback.onSuccess(result.getAccessToken().getUserId(), null, result.getAccessToken().getToken());
                }
            }

            @Override
            public void onCancel() {
                fail();
            }

            @Override
            public void onError(FacebookException error) {
                error.printStackTrace();
                fail();
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void login(Activity activity) {
        try {
            com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
        } catch (FacebookException e) {
            e.printStackTrace();
            fail();
        }
    }

    private void fail() {
        if (callback != null) {
            callback.onFailure();
        }
    }
}
