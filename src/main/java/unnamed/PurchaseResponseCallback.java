/*
 * Handles the server reply to the purchase request that PurchaseTask sends. Both outcomes hide the
 * hosting activity's progress dialog, after a null check on the activity. When the request context
 * is a File, both also delete it recursively on the IO executor, off the UI thread. Only success
 * closes the theme dialog and passes the dismissal to the listener registered on it.
 */
package unnamed;

import com.ysl.talk.R;

import java.io.File;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;
import app.ui.BaseActivity;

public final class PurchaseResponseCallback extends GameCallback<ApiResponse<Object>> {
    public final PurchaseTask task;

    public PurchaseResponseCallback(final PurchaseTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(final int status, final ApiResponse<Object> body, final int cost, final Object context) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // A product id of zero or less with a non-empty image URL marks a custom-image theme, the
        // same test PurchaseTask uses before downloading the icon. That case gets its own success
        // message.
        if (this.task.confirm.callback.product.getId() <= 0 && !LocaleUtils.isEmpty(this.task.confirm.callback.product.getImageUrl())) {
            ToastUtils.showMessageRes(this.task.confirm.callback.dialog.getContext(), R.string.theme_custom_bought);
        } else {
            ToastUtils.showMessage(this.task.confirm.callback.dialog.getActivity(), AppRuntime.getStringById(R.string.h8));
        }

        final BaseActivity activity = (BaseActivity) this.task.confirm.callback.dialog.getActivity();
        if (activity != null) {
            activity.dismissProgressDialog();
        }

        this.task.confirm.callback.dialog.dismissAllowingStateLoss();
        // ThemeBuyDialog.onDismiss does not call this listener, so it is called here by hand with
        // the underlying Dialog. The listener may never have been set, hence the null check.
        if (ThemeBuyDialog.getDismissListener(this.task.confirm.callback.dialog) != null) {
            ThemeBuyDialog.getDismissListener(this.task.confirm.callback.dialog)
                    .onDismiss(this.task.confirm.callback.dialog.getDialog());
        }

        if (context != null && context instanceof File) {
            DownloadExecutors.getInstance().io().execute(new Runnable() {
                @Override
                public void run() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    AppStorage.deleteRecursively((File) context);
                }
            });
        }
    }

    @Override
    public void onFailure(final int status, final String message, final int cost, final Object context) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Status 34567 skips the failure toast. Every other status shows the generic error
        // message. The progress dialog and file cleanup below still run in both cases.
        if (34567 != status) {
            ToastUtils.showMessageRes(this.task.confirm.callback.dialog.getContext(), R.string.a6_);
        }

        final BaseActivity activity = (BaseActivity) this.task.confirm.callback.dialog.getActivity();
        if (activity != null) {
            activity.dismissProgressDialog();
        }

        if (context != null && context instanceof File) {
            DownloadExecutors.getInstance().io().execute(new Runnable() {
                @Override
                public void run() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    AppStorage.deleteRecursively((File) context);
                }
            });
        }
    }
}
