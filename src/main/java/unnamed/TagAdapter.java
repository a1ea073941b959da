package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.widget4.CircleBorderImageView;

/**
 * A strip of small round avatars, one per item: the top gift senders of a moment.
 */
public class TagAdapter extends RecyclerAdapter<SongRoomInfo.GiftTopUser, ItemViewHolder> {
    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        CircleBorderImageView avatar = new CircleBorderImageView(parent.getContext());
        int size = Dimens.dp(20.0f);
        avatar.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new ItemViewHolder(avatar);
    }

    @Override
    public void bindItem(ItemViewHolder holder, SongRoomInfo.GiftTopUser item) {
        ImageLoader.getInstance().loadInto(item.getAvatar(), (CircleBorderImageView) holder.itemView);
    }
}
