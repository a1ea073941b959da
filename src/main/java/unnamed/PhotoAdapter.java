package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** Version B's grid of a moment's photos (their addresses), each a square picture; a tap goes to its item listener. */
public class PhotoAdapter extends RecyclerAdapter<String, ItemViewHolder> {
    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ImageView photo = new ImageView(parent.getContext());
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photo.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(100f)));
        return new ItemViewHolder(photo);
    }

    @Override
    public void bindItem(ItemViewHolder holder, String url) {
        ImageLoader.getInstance().loadInto(url, (ImageView) holder.itemView);
    }
}
