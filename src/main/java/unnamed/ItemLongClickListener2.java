/*
 * Long-click listener that updates the shared ReadTracker counter and calls onFinished on the
 * owning adapter's listener when one is set.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;

public final class ItemLongClickListener2 implements View.OnLongClickListener {
    public final ItemListAdapter owner;

    public ItemLongClickListener2(ItemListAdapter itemListAdapter, int i) {
        this.owner = itemListAdapter;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Scrambles the shared read counter twice.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int i = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ProgressCallback callback = this.owner.listener;
        // With no listener set, the counter is updated only twice and nothing is notified.
        if (callback != null) {
            // Works from i, which already equals the counter, so this is a third update of the
            // current value.
            ReadTracker.readCount = ~(i / 13);
            callback.onFinished();
        }
        // Returning false reports the long click as not consumed, so the view's default long-press
        // handling still runs.
        return false;
    }
}
