package unnamed;

import android.content.DialogInterface;

/**
 * The room's chat dialog; dismissListener hears when it closes.
 */
public class ChatDialog extends BaseDialogFragment {
    public DialogInterface.OnDismissListener dismissListener;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
