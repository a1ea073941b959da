package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.ysl.talk.R;

/**
 * Shows the rewards received from a gift bag: each row the item's icon and count.
 */
public final class ItemAdapter3 extends RecyclerAdapter<BagItem.Entry, ItemViewHolder> {
    @Override
    public final void bindItem(ItemViewHolder holder, BagItem.Entry item) {
        ImageLoader.getInstance().loadInto(item.getIcon(), (ImageView) holder.findView(R.id.image));
        holder.setText(R.id.amz, String.valueOf(item.getCount()));
    }

    @Override
    public final ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent, R.layout.bag_dialog_item);
    }
}
