/*
 * Click handler for the share entry of a moment's more-menu: it closes the open menu popup, if
 * any, and then hands the menu's item to the fragment's showSharePopup.
 */
package unnamed;

import android.view.View;

import app.runtime.CallCounter;

public final class MenuShareClickListener implements View.OnClickListener {

    public final MomentMoreMenu moreMenu;

    public MenuShareClickListener(MomentMoreMenu momentMoreMenu) {
        moreMenu = momentMoreMenu;
    }

    @Override
    public void onClick(View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        PopupHelper.Popup popup = moreMenu.fragment.moreMenuDialog;
        if (popup != null) {
            popup.dismiss();
        }
        moreMenu.fragment.showSharePopup(moreMenu.item);
    }
}
