/*
 * A dialog that uses the UiDialog style with the ui_loading_dialog layout.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.ysl.talk.R;

/**
 * Spinner shown over a screen while a request is running.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.UiDialog);
        setContentView(R.layout.ui_loading_dialog);
        // A tap outside the dialog does not close it, but the back key still can, since the dialog
        // stays cancelable.
        setCanceledOnTouchOutside(false);
    }

    public static LoadingDialog newInstance(Context context) {
        return new LoadingDialog(context);
    }

    /**
     * 0 leaves the screen behind the dialog undimmed, and 1 darkens it fully.
     */
    public void setDimAmount(float amount) {
        if (getWindow() != null) {
            getWindow().setDimAmount(amount);
        }
    }
}
