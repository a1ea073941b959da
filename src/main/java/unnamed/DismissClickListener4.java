/*
 * Click listener that dismisses the dialog it was constructed with on every click of the view it
 * is attached to.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import app.common.ReadTracker;

public final class DismissClickListener4 implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener4(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.dialog.dismiss();
    }
}
