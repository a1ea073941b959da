/*
 * Click listener for one list row. It reports the click to the presenter's item click callback,
 * read at click time, along with the holder's adapter position at that moment, so a row that has
 * moved since it was bound reports its current position.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;

public final class ItemClickListener4 implements View.OnClickListener {
    public final ItemPresenter owner;
    public final ItemViewHolder holder;

    public ItemClickListener4(ItemPresenter itemPresenter, ItemViewHolder itemViewholder) {
        super();
        owner = itemPresenter;
        holder = itemViewholder;
    }

    @Override
    public void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // When no callback is set, the click is ignored.
        if(owner.getItemClickCallback() != null) {
            ItemPresenter.ItemClickCallback callback = owner.getItemClickCallback();
            int holderPos = holder.getAdapterPosition();
            callback.onItemClick(view, holderPos);
        }
    }
}
