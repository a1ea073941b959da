/*
 * Handles the share row of the action popup. It dismisses the fragment's dropdownPopup, then hands
 * the item to MomentVisitFragment.shareMoment, which builds the share info.
 */
package unnamed;

import android.view.View;

import app.runtime.CallCounter;

public final class ShareClickListener implements View.OnClickListener {

    public final ActionMenuProvider provider;

    public ShareClickListener(ActionMenuProvider provider) {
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

        MomentVisitFragment.shareMoment(menu.fragment, menu.item);
    }
}
