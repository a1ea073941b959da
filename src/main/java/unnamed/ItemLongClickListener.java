/*
 * Forwards a long press on a RoomItemListAdapter row to the adapter's context when that context is
 * itself a long-click listener; otherwise it returns false and the press is unconsumed.
 */
package unnamed;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final RoomItemListAdapter adapter;
    public final int position;

    public ItemLongClickListener(RoomItemListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        return adapter.context instanceof View.OnLongClickListener && ((View.OnLongClickListener) adapter.context).onLongClick(view);
    }
}
