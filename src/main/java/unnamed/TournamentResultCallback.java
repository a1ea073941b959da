/*
 * Callback registered with the Facebook SDK's CallbackManagerImpl. It forwards each activity
 * result, with the tournament join dialog and result processor captured at construction, to
 * TournamentJoinDialog.a and returns that call's boolean.
 */
package unnamed;

import android.content.Intent;

import com.facebook.gamingservices.TournamentJoinDialog;
import com.facebook.gamingservices.TournamentJoinDialog$registerCallbackImpl$resultProcessor$1;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.internal.ResultProcessor;

public final class TournamentResultCallback implements CallbackManagerImpl.Callback {
    public final TournamentJoinDialog dialog;
    public final ResultProcessor resultProcessor;

    public TournamentResultCallback(TournamentJoinDialog tournamentJoinDialog, TournamentJoinDialog$registerCallbackImpl$resultProcessor$1 tournamentJoinDialog$registerCallbackImpl$resultProcessor$1) {
        this.dialog = tournamentJoinDialog;
        this.resultProcessor = tournamentJoinDialog$registerCallbackImpl$resultProcessor$1;
    }

    @Override
    public final boolean onActivityResult(int i, Intent intent) {
        // Nothing is handled here; the return value comes entirely from the delegated call.
        return TournamentJoinDialog.a(this.dialog, this.resultProcessor, i, intent);
    }
}
