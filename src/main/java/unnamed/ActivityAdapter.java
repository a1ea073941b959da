package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The activity list's two rows, one per add: the strip of hot activities (hotContainer over hotAdapter), then the list
 * of all of them (stateView). Each view is made when its row is first laid out.
 */
public final class ActivityAdapter extends RecyclerAdapter<Object, ItemViewHolder> {
    public ActivityRowAdapter hotAdapter;
    public RecyclerView hotContainer;
    public ActivityStateView stateView;

    public void setup() {
        hotAdapter = new ActivityRowAdapter(RecyclerView.HORIZONTAL);
    }

    public void add(Object row) {
        addItem(row);
    }

    @Override
    public int getItemType(int position) {
        return position;
    }

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            hotContainer = new RecyclerView(parent.getContext());
            hotContainer.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
            hotContainer.setAdapter(hotAdapter);
            hotContainer.setVisibility(hotAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            return new ItemViewHolder(hotContainer);
        }
        stateView = new ActivityStateView(parent.getContext());
        return new ItemViewHolder(stateView);
    }

    @Override
    public void bindItem(ItemViewHolder holder, Object item) {
    }
}
