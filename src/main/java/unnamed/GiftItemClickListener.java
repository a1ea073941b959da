/*
 * Handles a tap on a row of the gift panel's user list: if the pack button is selected it is
 * turned off and the tab colours are refreshed, then the adapter's selection is cleared and the
 * tapped user is selected.
 */
package unnamed;

import android.view.View;

import app.gift.panel.GiftPanelDialog;

import app.common.ReadTracker;

public final class GiftItemClickListener implements RecyclerAdapter.OnItemClickListener {
    public final GiftPanelDialog dialog;

    public GiftItemClickListener(GiftPanelDialog giftPanelDialog) {
        this.dialog = giftPanelDialog;
    }

    @Override
    public final void onItemClick(RecyclerAdapter recyclerAdapter, View view, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        GiftPanelDialog giftPanelDialog = this.dialog;
        // The tab colours are recomputed only when the pack button's state actually changes.
        if (giftPanelDialog.packButton.isSelected()) {
            giftPanelDialog.packButton.setSelected(false);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            giftPanelDialog.updateTabColor();
        }
        GiftListAdapter adapter = giftPanelDialog.giftAdapter;
        adapter.clearSelection();
        // The row position i indexes the adapter's user list directly.
        adapter.selectUser(adapter.getUsers().get(i));
    }
}
