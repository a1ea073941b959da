package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ResultCallback;

/**
 * Hands the answer of a silent Google sign-in that was not ready at once to the sign-in helper.
 */
public final class SilentSignInCallback implements ResultCallback<GoogleSignInResult> {
    public final GoogleLoginManager helper;

    public SilentSignInCallback(GoogleLoginManager helper) {
        this.helper = helper;
    }

    @Override
    public void onResult(GoogleSignInResult result) {
        helper.onSignInResult(result);
    }
}
