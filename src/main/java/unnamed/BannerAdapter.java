/*
 * Each page is an ImageView made in code that fills the carousel and is cropped to its center.
 * bindItem picks the image url by the item's class, then loads it.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pages of the banner carousel: one full-size image per item. Items are BannerItem or BannerInfo
 * entries from the banner list, or the room's ProgressInfo activity entry.
 */
public final class BannerAdapter extends RecyclerAdapter<Object, RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item) {
        ImageView image = (ImageView) holder.itemView;
        // Any other item class leaves url null, and the loader is still called with it.
        String url = null;
        // Only BannerItem also sets a background drawable, which shows behind the loaded image.
        if (item instanceof BannerItem) {
            BannerItem banner = (BannerItem) item;
            image.setBackground(banner.bgDrawable);
            url = banner.bgIcon;
        } else if (item instanceof BannerInfo) {
            url = ((BannerInfo) item).getImageUrl();
        } else if (item instanceof ProgressInfo) {
            url = ((ProgressInfo) item).imageUrl;
        }
        ImageLoader.getInstance().loadInto(url, image);
    }
}
