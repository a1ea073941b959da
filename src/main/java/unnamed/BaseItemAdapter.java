package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerAdapter whose rows are made by createHolder and bound by their position in the items. The rows follow
 * the list they were set from: its owner may change that list and call notifyDataSetChanged (RoomAdminActivity's
 * pages), until the rows are changed through the adapter itself.
 */
public abstract class BaseItemAdapter<T> extends RecyclerAdapter<T, RecyclerView.ViewHolder> {
    private int bindingPosition;
    private List<T> source;
    private List<T> synced = new ArrayList<>();

    protected BaseItemAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (source != null && source != items && items.equals(synced)) {
                    items.clear();
                    items.addAll(source);
                } else if (!items.equals(synced)) {
                    source = null;
                }
                synced = new ArrayList<>(items);
            }
        });
    }

    @Override
    public void setItems(List<T> list) {
        super.setItems(list);
        source = list;
    }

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
