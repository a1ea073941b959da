/*
 * Closes the bottle script screen's result dialog first and then finishes the activity, so a
 * single click leaves the screen.
 */
package unnamed;

import android.view.View;

import app.ui.BottleScriptActivity;

public final class ResultDialogClickListener implements View.OnClickListener {
    public final BottleScriptActivity activity;

    public ResultDialogClickListener(BottleScriptActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.resultDialog.dismiss();
        activity.finish();
    }
}
