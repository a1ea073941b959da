/*
 * Banner pages are built in code rather than inflated: each holder wraps a bare ImageView, and
 * binding puts the item's drawable behind it and hands the item's icon to ImageLoader for the
 * picture.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Pages of MarginBanner: one image per BannerItem, over its background drawable.
 */
public final class BannerItemAdapter extends BannerAdapter<BannerItem, RecyclerView.ViewHolder> {
    public BannerItemAdapter(List<BannerItem> items) {
        super(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made just to
        // carry the ImageView.
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerItem item, int position, int size) {
        ImageView image = (ImageView) holder.itemView;
        // Set on every bind, since a recycled page keeps the last item's background.
        image.setBackground(item.bgDrawable);
        ImageLoader.getInstance().loadInto(item.bgIcon, image);
    }
}
