/*
 * Forwards a row click to the presenter's tap handler, if one is set, passing the clicked view and
 * the row position.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;

public final class AdapterClickListener implements View.OnClickListener {
    public final ItemPresenter adapter;
    public final ItemViewHolder holder;

    public AdapterClickListener(ItemPresenter activeAdapter, ItemViewHolder holderObj) {
        adapter = activeAdapter;
        holder = holderObj;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ItemPresenter presenter = adapter;
        if (presenter.getTapHandler() != null) {
            ItemPresenter.ItemTapHandler tapHandler = presenter.getTapHandler();
            // Read at click time rather than stored at binding, so a row that has moved since it
            // was bound reports where it is now.
            int selectedPosition = holder.getAdapterPosition();
            tapHandler.onTap(view, selectedPosition);
        }
    }
}
