/*
 * Adapter whose bind step does nothing and whose view holder factory returns null for every view
 * type.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ReadTracker;

public final class ViewHolderAdapter extends RecyclerAdapter {
    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Callers receive null whatever the parent or viewType.
        return null;
    }
}
