package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerAdapter whose rows are made by createHolder and bound by their position in the items.
 */
public abstract class BaseItemAdapter<T> extends RecyclerAdapter<T, RecyclerView.ViewHolder> {
    private int bindingPosition;

    public abstract RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType);

    public abstract void bindHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindingPosition = position - getHeaderCount();
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, T item) {
        bindHolder(holder, bindingPosition);
    }
}
