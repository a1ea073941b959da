package unnamed;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pages of the ranking screen's banner carousel: one picture per banner, opening its link on a
 * click.
 */
public final class BannerCarouselAdapter extends RecyclerAdapter<BannerItem, RecyclerView.ViewHolder> {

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
        holder.itemView.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(item.jumpUrl)) {
                JumpUtils.startJump(view.getContext(), item.jumpUrl);
            }
        });
    }
}
