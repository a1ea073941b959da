/*
 * Forwards a click on one list item to the presenter's item-click listener with the clicked view
 * and the holder's adapter position, doing nothing when no listener is set.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;

public final class ItemClickListener5 implements View.OnClickListener {
    public final ItemPresenter owner;
    public final ItemViewHolder holder;

    public ItemClickListener5(ItemPresenter itemPresenter, ItemViewHolder itemViewHolder) {
        this.owner = itemPresenter;
        this.holder = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this.owner.getOnItemClickListener() != null) {
            // The position is read at click time, not when the listener was built.
            this.owner.getOnItemClickListener().onItemClick(view, this.holder.getAdapterPosition());
        }
    }
}
