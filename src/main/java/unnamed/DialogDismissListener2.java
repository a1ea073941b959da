/*
 * Click listener that dismisses the CouponDialog it was built with, so the view it is set on acts
 * as a close button for that dialog.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;

public final class DialogDismissListener2 implements View.OnClickListener {
    public final CouponDialog dialog;

    public DialogDismissListener2(CouponDialog couponDialog) {
        this.dialog = couponDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.dialog.dismiss();
    }
}
