/*
 * Sign-in completion callback. A successful account is saved with its options to persistent
 * storage and cached in the store. The pending result is then completed with whatever account and
 * status arrived.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

public final class SignInCallback extends SignInCallbacksBase {
    public final PendingSignInResult owner;

    public SignInCallback(PendingSignInResult pendingResult) {
        super();
        this.owner = pendingResult;
    }

    @Override // unnamed.SignInCallbacksBase
    public final void onSignInResult(GoogleSignInAccount googleSignInAccount, Status status) {
        PendingSignInResult pendingResult = this.owner;
        // A null account means failure, so the store keeps its previous account and options.
        if (googleSignInAccount != null) {
            SignInStore store = SignInStore.getInstance(pendingResult.context);
            GoogleSignInOptions googleSignInOptions = pendingResult.options;
            // Saving and caching under one lock keeps the persisted and cached account and options
            // consistent for code that also synchronizes on the store.
            synchronized (store) {
                store.storage.saveDefaultAccount(googleSignInAccount, googleSignInOptions);
                store.account = googleSignInAccount;
                store.options = googleSignInOptions;
            }
        }
        // Completed only after the store is updated, so observers of the result see the new
        // account already cached.
        pendingResult.setResult(new SignInResult(googleSignInAccount, status));
    }
}
