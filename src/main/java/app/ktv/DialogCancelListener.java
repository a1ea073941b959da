/*
 * Negative-button handler for confirm dialogs: it updates the shared ReadTracker counter and
 * dismisses the dialog, with no other effect.
 */
package app.ktv;

import app.common.ReadTracker;

import unnamed.Dialog3;
import unnamed.OnSelectionListener;

/**
 * 确定取消对话框监听器
 */
public final class DialogCancelListener implements OnSelectionListener {
    @Override
    public final void onSelected(Dialog3 dialog, int btn) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.dismiss();
    }
}
