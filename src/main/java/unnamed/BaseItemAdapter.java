package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerAdapter whose rows are made by createHolder and bound by their position in the items.
 */
public abstract class BaseItemAdapter<T> extends RecyclerAdapter<T, RecyclerView.ViewHolder> {
    private int bindingPosition;

    public abstract RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType);

    public abstract void bindHolder(RecyclerView.ViewHolder holder, int position);

    /** A list handed empty to an empty adapter (ItemAdapter2's, which its screen fills page by page and then notifies) stays the rows. */
    @Override
    @SuppressWarnings("unchecked")
    public void setItems(List<? extends T> list) {
        if (list instanceof ArrayList && list.isEmpty() && items.isEmpty()) {
            items = (List<T>) list;
        }
        if (list == items) {
            notifyDataSetChanged();
        } else {
            super.setItems(list);
        }
    }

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
