package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

/** Version B's list of a user's tags (ChipItem): each a label with its icon on its background. */
public class ChipAdapter extends RecyclerAdapter<ChipItem, ItemViewHolder> {
    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void bindItem(ItemViewHolder holder, ChipItem item) {
        TextView label = (TextView) holder.itemView;
        label.setText(item.text);
        label.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0);
        label.setBackgroundResource(item.background);
    }
}
