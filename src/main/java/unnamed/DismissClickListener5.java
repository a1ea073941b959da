/*
 * Click listener that updates the shared ReadTracker.readCount counter and then dismisses the
 * full-screen dialog it was built with.
 */
package unnamed;

import com.lxj.xpopup.core.FullScreenDialog;
import android.view.View;

import app.common.ReadTracker;

public final class DismissClickListener5 implements View.OnClickListener {
    public final FullScreenDialog dialog;

    public DismissClickListener5(FullScreenDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.dismiss();
    }
}
