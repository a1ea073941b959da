/*
 * Inflates push_info_item for every view type and fills its image and title views from each item.
 * The id, roomId and status fields are not shown in the row.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.ysl.talk.R;

/**
 * Rows of app.moment2.PushInfoDialog: each pushed room's picture and title.
 */
public final class PushInfoAdapter extends RecyclerAdapter<PushInfoData.PushInfoItem, ItemViewHolder> {
    @Override
    public final void bindItem(ItemViewHolder holder, PushInfoData.PushInfoItem item) {
        ImageLoader.getInstance().loadInto(item.imageUrl, (ImageView) holder.findView(R.id.image));
        holder.setText(R.id.title, item.getTitle());
    }

    @Override
    public final ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent, R.layout.push_info_item);
    }
}
