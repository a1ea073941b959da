/*
 * start installs a callback on the manager and opens Google's sign-in screen. The host activity
 * must forward its result to handleActivityResult, which rebuilds a GoogleSignInResult from the
 * intent extras and passes it to the manager, whose callback then reaches the caller.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;

/**
 * Version B's Google sign-in: the program's GoogleLoginManager started for a result (request 101)
 * and its answer told to the callback (the account's id and token, or a failure).
 */
public final class GoogleSignInHelper {
    public interface Callback {
        void onSignInStart();

        void onSuccess(String userId, String username, String accessToken);

        void onFailure();
    }

    public final GoogleLoginManager manager;

    public GoogleSignInHelper(FragmentActivity activity) {
        manager = new GoogleLoginManager(activity);
    }

    public void start(final Callback callback) {
        callback.onSignInStart();
        // Each start replaces the manager's listener, so only the latest caller hears the outcome.
        // onFinished is reported as a failure, and the username passed on success is always null.
        manager.listener = new GoogleLoginManager.LoginCallback() {
            @Override
            public void onFinished() {
                callback.onFailure();
            }

            @Override
            public void onSignedIn(String userId, String idToken) {
                callback.onSuccess(userId, null, idToken);
            }

            @Override
            public void onSignInFailed() {
            }
        };
        try {
            manager.activity.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(manager.apiClient), 101);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        GoogleSignInResult result;
        // A null intent becomes an internal-error result instead of failing on the extras.
        if (data == null) {
            result = new GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR);
        } else {
            Status status = (Status) data.getParcelableExtra("googleSignInStatus");
            GoogleSignInAccount account = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
            // An account in the extras counts as success whatever the status says. Without one,
            // the given status is kept, or internal error when it is missing too.
            result = account == null ? new GoogleSignInResult(null, status == null ? Status.RESULT_INTERNAL_ERROR : status)
                    : new GoogleSignInResult(account, Status.RESULT_SUCCESS);
        }
        manager.onSignInResult(result);
    }
}
