/*
 * On a click, dismisses the gift user list dialog it was built with; it keeps no state of its own.
 */
package app.talk.dialog;

import android.view.View;

public final class GiftListCloseListener implements View.OnClickListener {
    public final GiftUserListDialog dialog;

    public GiftListCloseListener(GiftUserListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
