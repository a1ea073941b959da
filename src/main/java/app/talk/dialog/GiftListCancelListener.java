/*
 * On a click, hides the dialog's card view and shows its empty view in its place, leaving the
 * dialog itself open.
 */
package app.talk.dialog;

import android.view.View;

public final class GiftListCancelListener implements View.OnClickListener {
    public final GiftUserListDialog dialog;

    public GiftListCancelListener(GiftUserListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cardView.setVisibility(View.GONE);
        dialog.emptyView.setVisibility(View.VISIBLE);
    }
}
