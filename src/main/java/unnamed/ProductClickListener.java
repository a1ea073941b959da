/*
 * Click listener tied to an adapter position. It updates ReadTracker.readCount and opens the type
 * sheet with type 1, but only when the holder's item list still reaches that position.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;

public final class ProductClickListener implements View.OnClickListener {
    public final ItemListHolder holder;
    public final int position;

    public ProductClickListener(ItemListHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // For example, position 3 with only 3 items does nothing.
        if (holder.items.size() > position) {
            DialogManager.getInstance().showTypeSheet(1);
        }
    }
}
