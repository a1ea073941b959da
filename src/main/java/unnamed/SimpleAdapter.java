/*
 * Adapter whose rows each inflate w6_item_card and hand the item's moment to the MomentCard inside
 * it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ysl.talk.R;

import app.moment.MomentCard;

/**
 * Version B's list of feed items: a row each, the program's moment card (jv) showing the item.
 */
public class SimpleAdapter extends RecyclerAdapter<ItemData, ItemViewHolder> {
    public SimpleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Inflates against the parent with attach set to false, so the RecyclerView adds the row
     * itself while the row's layout params still come from the parent.
     */
    public ItemViewHolder createHolder(ViewGroup group, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(group.getContext()).inflate(R.layout.w6_item_card, group, false));
    }

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Expects the card layout to hold a MomentCard under id jv; any other view type there fails
     * the cast.
     */
    @Override
    public void bindItem(ItemViewHolder holder, ItemData item) {
        ((MomentCard) holder.findView(R.id.jv)).bindMoment(item.moment());
    }
}
