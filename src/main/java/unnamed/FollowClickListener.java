/*
 * Handles the extra row of the action popup. After dismissing the fragment's dropdownPopup, it
 * asks MomentManager to remove the moment by user id and moment id, with no confirmation first.
 */
package unnamed;

import android.view.View;

import app.runtime.CallCounter;

public final class FollowClickListener implements View.OnClickListener {

    public final ActionMenuProvider provider;

    public FollowClickListener(ActionMenuProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onClick(View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ActionMenuProvider menu = provider;

        PopupHelper.Popup popup = menu.fragment.dropdownPopup;
        if (popup != null) {
            popup.dismiss();
        }

        MomentManager.getInstance().removeMoment(menu.item.getUserId(), menu.item.getId());
    }
}
