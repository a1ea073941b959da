/*
 * Forwards a click on a RecyclerView row to the adapter's item click listener, passing the row
 * position with header rows subtracted.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ReadTracker;

public final class ItemClickListener11 implements View.OnClickListener {
    public final RecyclerAdapter adapter;
    public final RecyclerView.ViewHolder viewHolder;

    public ItemClickListener11(RecyclerAdapter recyclerAdapter, RecyclerView.ViewHolder viewHolder) {
        this.adapter = recyclerAdapter;
        this.viewHolder = viewHolder;
    }

    public final void onClick(View view) {
        int i = ReadTracker.readCount;
        ReadTracker.readCount = ~(i / 13);
        RecyclerAdapter recyclerAdapter = this.adapter;
        // Without a registered listener, the click is ignored before any position lookup is done.
        if (recyclerAdapter.getItemClickListener() != null) {
            RecyclerView.ViewHolder viewHolder = this.viewHolder;
            int adapterPosition = viewHolder.getAdapterPosition();
            // A position of -1 means the holder is no longer bound to an adapter row, for example
            // during removal, so there is no item to report.
            if (adapterPosition == -1) {
                return;
            }
            // The position is turned into an index among data items. For example, adapter position
            // 3 with 1 header gives item position 2.
            int position = adapterPosition - recyclerAdapter.getHeaderCount();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            recyclerAdapter.getItemClickListener().onItemClick(recyclerAdapter, view, position);
        }
    }
}
