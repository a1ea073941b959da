package unnamed;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Pages of a banner carousel (carousel.BannerView): one picture per banner. Without an item click
 * listener a click opens the banner's link.
 */
public final class BannerAdapter extends RecyclerAdapter<BannerItem, RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, BannerItem item) {
        ImageLoader.getInstance().loadInto(item.bgImage, (ImageView) holder.itemView);
        if (getItemClickListener() == null) {
            holder.itemView.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(item.jumpUrl)) {
                    JumpUtils.startJump(view.getContext(), item.jumpUrl);
                }
            });
        }
    }

    public int getCount() {
        return getDataCount();
    }

    public void replaceAll(List<BannerItem> list) {
        setItems(list);
    }
}
