/*
 * Click listener that dismisses the dialog captured at construction whenever a view it is attached
 * to is clicked.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;

public final class DismissClickListener3 implements View.OnClickListener {
    public final Dialog3 dialog;

    public DismissClickListener3(Dialog3 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Dialog3 dialog = this.dialog;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.dismiss();
    }
}
