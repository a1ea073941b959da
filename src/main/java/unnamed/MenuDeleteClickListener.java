/*
 * Click handler for the first entry of a moment's more-menu. It closes the open menu popup, then
 * branches on ownership: the viewer's own moment gets a delete confirmation dialog, while anyone
 * else's opens the report web page for that author and moment.
 */
package unnamed;

import android.view.View;

import app.runtime.CallCounter;
import app.runtime.AppRuntime;

public final class MenuDeleteClickListener implements View.OnClickListener {

    public final MomentMoreMenu moreMenu;

    public MenuDeleteClickListener(MomentMoreMenu momentMoreMenu) {
        moreMenu = momentMoreMenu;
    }

    @Override
    public void onClick(View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        PopupHelper.Popup popup = moreMenu.fragment.moreMenuDialog;
        if (popup != null) {
            popup.dismiss();
        }
        // Same ownership test that MomentMoreMenu used to choose this entry's label, so the action
        // matches what the user saw.
        if (moreMenu.item.getUid() == AppRuntime.getInstance().getUid()) {
            moreMenu.fragment.confirmDelete(moreMenu.item);
        } else {
            moreMenu.fragment.openWebView(moreMenu.item.getUid(), moreMenu.item.getUsid());
        }
    }
}
