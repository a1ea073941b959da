package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

/**
 * The gifts a user received, one cell each (icon and "x" count), on the gift cell layout that
 * GiftAdapterDelegate uses.
 */
public class ReceivedGiftAdapter extends RecyclerAdapter<GiftInfo, ItemViewHolder> {
    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent, R.layout.ip);
    }

    @Override
    public void bindItem(ItemViewHolder holder, GiftInfo item) {
        ImageLoader.getInstance().loadInto(item.imageUrl, (ImageView) holder.getView(R.id.ivGift));
        holder.setText(R.id.ao0, StringUtils.formatSafe("x%s", item.count));
    }
}
