package unnamed;

import android.view.ViewGroup;

import app.badge.TextView2;

/** Version B's strip of a moment's tag (its ItemData.Like): its text. */
public class LikeAdapter extends RecyclerAdapter<ItemData.Like, ItemViewHolder> {
    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(new TextView2(parent.getContext()));
    }

    @Override
    public void bindItem(ItemViewHolder holder, ItemData.Like like) {
        ((TextView2) holder.itemView).setText(like.text);
    }
}
