/*
 * Dialog selection handler that cancels the dialog and then, when DialogManager.hostOf gives a
 * host for the stored manager, calls releaseSession on it.
 */
package unnamed;

import common.ReadCounter;
import bpb.RoomFragment;

public final class ConfirmDialogListener implements OnSelectionListener {
    public final DialogManager dialogHost;

    public ConfirmDialogListener(DialogManager dialogManager) {
        this.dialogHost = dialogManager;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int which) {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
        dialog.cancel();
        if (DialogManager.hostOf(dialogHost) != null) {
            ((RoomFragment)DialogManager.hostOf(dialogHost)).releaseSession();
        }
    }
}
