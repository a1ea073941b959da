package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.ysl.talk.R;

/**
 * The avatars of those who sent gifts to a bottle, in a row.
 */
public final class GiftAdapter extends RecyclerAdapter<GiftUser, ItemViewHolder> {
    @Override
    public final void bindItem(ItemViewHolder holder, GiftUser item) {
        ImageLoader.getInstance().loadInto(item.avatar, (ImageView) holder.findView(R.id.image));
    }

    @Override
    public final ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent, R.layout.bottle_gift_user_item);
    }
}
