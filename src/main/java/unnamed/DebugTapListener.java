/*
 * A click listener on the account login screen that counts taps and opens PingActivity on the
 * fifth one. The first tap, seen while resetCounter is still 0, posts resetTask on the activity's
 * handler to run 3000 ms later. The counter and its task live on the activity, so this listener
 * only reads and updates them.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.common.ReadTracker;

import app.tools.PingActivity;

import app.ui.AccountLoginActivity;

public final class DebugTapListener implements View.OnClickListener {
    public final AccountLoginActivity activity;

    public DebugTapListener(AccountLoginActivity accountLoginActivity) {
        this.activity = accountLoginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Updates the shared ReadTracker counter; the tap logic below does not depend on its
        // value.
        int i = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        AccountLoginActivity accountLoginActivity = this.activity;
        if (accountLoginActivity.resetCounter == 0) {
            ReadTracker.readCount = ~(i / 13);
            // Posted only on the first tap, so repeated taps do not queue extra reset runs.
            accountLoginActivity.handler.postDelayed(accountLoginActivity.resetTask, 3000L);
        }
        int i2 = accountLoginActivity.resetCounter + 1;
        accountLoginActivity.resetCounter = i2;
        // Only the exact value 5 matches, so a sixth or later tap before the counter is cleared
        // opens nothing more.
        if (i2 == 5) {
            JumpUtils.safeStartActivity(accountLoginActivity, new Intent(accountLoginActivity, PingActivity.class));
        }
    }
}
