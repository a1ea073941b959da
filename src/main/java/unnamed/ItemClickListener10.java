/*
 * Click handler for one title row. It records the row's position as the selector's
 * selectedPosition, passes the TitleItem and position to the selector's item listener if one is
 * set, and then has the adapter rebind its rows. Between steps it replaces the shared
 * ReadTracker.readCount with the complement of its value divided by 13 (26 becomes ~2, which is
 * -3).
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;

import kotlin.jvm.internal.Intrinsics;
import widget3.TitleSelector;

public final class ItemClickListener10 implements View.OnClickListener {
    public final int position;
    public final TitleSelector outer;
    public final TitleItem rvTitle;
    public final TitleSelector.ChatRoomManager adapter;

    public ItemClickListener10(TitleSelector outer, int position, TitleItem rvTitle, TitleSelector.ChatRoomManager adapter) {
        this.outer = outer;
        this.position = position;
        this.rvTitle = rvTitle;
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // These checks throw if any captured reference is null, before any state changes.
        Intrinsics.checkNotNullParameter(this.outer, "this$0");
        Intrinsics.checkNotNullParameter(this.rvTitle, "$rvTittle");
        Intrinsics.checkNotNullParameter(this.adapter, "this$1");
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The selection is stored before the listener call and the rebind, so both happen after
        // the new position is in place.
        this.outer.selectedPosition = this.position;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TitleSelector.ItemSelectListener itemListener = this.outer.itemListener;
        if (itemListener != null) {
            itemListener.onItemSelected(this.rvTitle, this.position);
        }

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.adapter.notifyDataSetChanged();
        return;
    }
}
