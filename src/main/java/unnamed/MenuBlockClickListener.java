/*
 * Click handler for the block entry of a moment's more-menu: it closes the open menu popup, if
 * any, and then asks MomentManager to delete the user moment identified by the item's uid and
 * usid.
 */
package unnamed;

import android.view.View;

import app.runtime.CallCounter;

public final class MenuBlockClickListener implements View.OnClickListener {

    public final MomentMoreMenu moreMenu;

    public MenuBlockClickListener(MomentMoreMenu momentMoreMenu) {
        moreMenu = momentMoreMenu;
    }

    @Override
    public void onClick(View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        PopupHelper.Popup popup = moreMenu.fragment.moreMenuDialog;
        if (popup != null) {
            popup.dismiss();
        }
        MomentManager.getInstance().deleteUserMoment(moreMenu.item.getUid(), moreMenu.item.getUsid());
    }
}
