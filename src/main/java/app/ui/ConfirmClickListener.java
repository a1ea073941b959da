package app.ui;

import unnamed.Dialog3;
import unnamed.OnSelectionListener;

/**
 * The confirm of UserListActivity2's leave dialog: closes the dialog and the page.
 */
public final class ConfirmClickListener implements OnSelectionListener {
    public final UserListActivity2 owner;

    public ConfirmClickListener(UserListActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int which) {
        dialog.dismiss();
        owner.finish();
    }
}
