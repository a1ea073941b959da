/*
 * Fills each badge_ride_item cell from a CarFrameItem: the front picture URL is loaded through the
 * shared ImageLoader into the image view, and the name is set as text.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import app.im.CarFrameResult;

import com.ysl.talk.R;

/**
 * The user's rides: each cell the ride's picture and name.
 */
public final class RideAdapter extends RecyclerAdapter<CarFrameResult.CarFrameItem, ItemViewHolder> {
    @Override
    public final void bindItem(ItemViewHolder holder, CarFrameResult.CarFrameItem item) {
        ImageLoader.getInstance().loadInto(item.getUrlFront(), (ImageView) holder.findView(R.id.image));
        holder.setText(R.id.amz, item.getName());
    }

    @Override
    public final ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so every cell uses the same layout.
        return new ItemViewHolder(parent, R.layout.badge_ride_item);
    }
}
