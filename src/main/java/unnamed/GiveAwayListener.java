package unnamed;

import app.gift.MallFragment;
import app.talk.dialog.GiftUserListDialog;

/**
 * The user picked on the mall page's give dialog: the product (count num) is given to them.
 */
public final class GiveAwayListener implements GiftUserListDialog.OnItemSelectedListener {
    public final MallFragment fragment;
    public final int num;
    public final int productId;

    public GiveAwayListener(MallFragment fragment, int num, int productId) {
        this.fragment = fragment;
        this.num = num;
        this.productId = productId;
    }

    @Override
    public void onItemSelected(int uid) {
        MallFragment.onGiveAwayClick(fragment, num, productId, uid);
    }
}
