/*
 * Click handler that updates the shared ReadTracker.readCount counter and then dismisses the popup
 * it was built with.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;

public final class DismissClickListener6 implements View.OnClickListener {
    public final BasePopup dialog;

    public DismissClickListener6(BasePopup dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.dialog.dismiss();
    }
}
