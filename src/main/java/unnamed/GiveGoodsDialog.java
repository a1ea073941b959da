package unnamed;

import androidx.fragment.app.FragmentManager;

import app.talk.dialog.GiftUserListDialog;

/**
 * Version B's give dialog of the mall page: the program's user picker for a gift
 * (GiftUserListDialog), the picked user handed to the listener.
 */
public class GiveGoodsDialog extends GiftUserListDialog {
    public void showGiveDialog(FragmentManager manager, GiftUserListDialog.OnItemSelectedListener listener, String url) {
        showDialog(manager, listener, url);
    }
}
