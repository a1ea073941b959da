package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The scanned device songs that are not yet in the local list; tapping a row selects or unselects
 * it before the item click is reported.
 */
public final class MediaAdapter extends RecyclerAdapter<Item2, ItemViewHolder> {
    public final ArrayList<Item2> selectedItems = new ArrayList<>();
    public final ArrayList<Item2> existingItems = new ArrayList<>();

    public final List<Item2> getSelected() {
        return selectedItems;
    }

    /** Adds the scanned songs, leaving out those already in the local list. */
    public final void addItems(List<Item2> songs) {
        ArrayList<Item2> added = new ArrayList<>(songs);
        added.removeAll(existingItems);
        added.removeAll(items);
        addData(added);
    }

    @Override
    public final ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent, R.layout.nf);
    }

    @Override
    public final void bindItem(final ItemViewHolder holder, final Item2 item) {
        holder.setText(R.id.hb, item.name);
        holder.setSelected(R.id.hb, selectedItems.contains(item));
        holder.setVisibility(R.id.zu, View.GONE);
        holder.setOnClickListener(R.id.hb, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!selectedItems.remove(item)) {
                    selectedItems.add(item);
                }
                view.setSelected(selectedItems.contains(item));
                if (listener != null) {
                    listener.onItemClick(MediaAdapter.this, view, items.indexOf(item));
                }
            }
        });
    }

    /** Version B's names (its contact picker): the rows picked, picking them, picking all or none, the search. */
    public final List<Item2> getSelectedItems() {
        return getSelected();
    }

    public final void setSelectedItems(List<Item2> picked) {
        selectedItems.clear();
        selectedItems.addAll(picked);
        notifyDataSetChanged();
    }

    public final void selectAll(boolean all) {
        selectedItems.clear();
        if (all) {
            selectedItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public final android.widget.Filter getSearchFilter() {
        return getFilter();
    }
}
