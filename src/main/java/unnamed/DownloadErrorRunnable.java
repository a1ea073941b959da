/*
 * Runs on the UI thread after the custom icon download in PurchaseTask yields no file. If the
 * theme dialog is still active, it shows an error toast and hides the activity's progress dialog.
 */
package unnamed;

import com.ysl.talk.R;

import app.runtime.CallCounter;
import app.ui.BaseActivity;

public final class DownloadErrorRunnable implements Runnable {
    public final PurchaseTask task;
    public final BaseActivity activity;

    public DownloadErrorRunnable(final PurchaseTask task, final BaseActivity activity) {
        this.task = task;
        this.activity = activity;
    }

    @Override
    public void run() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (this.task.confirm.callback.dialog.isActive()) {
            ToastUtils.showMessageRes(this.task.confirm.callback.dialog.getContext(), R.string.a6_);
            this.activity.dismissProgressDialog();
        }
    }
}
