package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Verifies the user's Google account for a screen: each callback set starts Google's sign-in
 * (request 101), and the screen's result for it gives the account's id, name and id token.
 */
public final class VerifyHelper {
    public final GoogleLoginManager signIn;
    public Callback callback;

    public VerifyHelper(FragmentActivity activity) {
        signIn = new GoogleLoginManager(activity);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
        signIn.activity.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(signIn.apiClient), 101);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        GoogleSignInAccount account = data == null ? null : (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
        if (resultCode == Activity.RESULT_CANCELED && account == null) {
            callback.onCancelled();
        } else if (account == null) {
            callback.onFailed();
        } else {
            callback.onVerified(account.getId(), account.getDisplayName(), account.getIdToken());
        }
    }

    public interface Callback {
        void onVerified(String userId, String userName, String token);

        void onCancelled();

        void onFailed();
    }
}
