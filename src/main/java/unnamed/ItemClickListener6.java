/*
 * Forwards a click on a list item to the presenter's tap handler, passing the clicked view and the
 * holder's adapter position. It does nothing when no handler is set.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;

public final class ItemClickListener6 implements View.OnClickListener {
    public final ItemViewHolder holder;
    public final ItemPresenter presenter;

    public ItemClickListener6(ItemPresenter p, ItemViewHolder vh) {
        this.presenter = p;
        this.holder = vh;
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final ItemPresenter presenter = this.presenter;
        if (presenter.getTapHandler() != null) {
            final ItemPresenter.ItemTapHandler handler = presenter.getTapHandler();
            // The position is read at click time rather than stored earlier, so it reflects where
            // the holder is now.
            int position = this.holder.getAdapterPosition();
            handler.onTap(v, position);
        }
    }
}
