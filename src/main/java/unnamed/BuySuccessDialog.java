package unnamed;

import android.content.Context;

/**
 * Version B's purchase-succeeded prompt: a BaseDialog whose confirm button is its positive one.
 */
public class BuySuccessDialog extends BaseDialog {
    public BuySuccessDialog(Context context) {
        super(context);
    }

    public void setConfirmButton(CharSequence text, BaseDialog.OnClickListener listener) {
        setPositiveButton(text, listener);
    }
}
