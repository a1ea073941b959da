/*
 * Click listener that shows a fixed string resource as a toast through the application context,
 * then dismisses the popup; when the popup is null, only the toast is shown.
 */
package unnamed;

import android.view.View;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class ToastDismissClickListener implements View.OnClickListener {


    public final BasePopup dialog;

    public ToastDismissClickListener(BasePopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ToastUtil.toast(RcApplication.getInstance(), R.string.abq);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
