/*
 * Handles the first row of the action popup. It dismisses the fragment's dropdownPopup, then sends
 * the moment's owner to the delete confirmation and anyone else to the report web page for that
 * user and moment.
 */
package unnamed;

import android.view.View;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

public final class DeleteOrReportClickListener implements View.OnClickListener {

    public final ActionMenuProvider provider;

    public DeleteOrReportClickListener(ActionMenuProvider provider) {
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

        if (menu.item.getUserId() == AppRuntime.getInstance().getUid()) {
            menu.fragment.confirmDelete(menu.item);
        } else {
            MomentVisitFragment.openMoment(menu.fragment, menu.item.getUserId(), menu.item.getId());
        }
    }
}
