/*
 * Shows each comment as a UserAvatarView built in code, with no layout inflation; the view type is
 * ignored.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.widget4.UserAvatarView;

/** Version B's strip of a moment's commenters: each one's avatar. */
public class CommentAdapter extends RecyclerAdapter<ItemData.Comment, ItemViewHolder> {
    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        UserAvatarView avatar = new UserAvatarView(parent.getContext());
        // dp2px keeps the avatar at 20dp square on every density. RecyclerView.LayoutParams is
        // used because the view is a direct child of the RecyclerView.
        avatar.setLayoutParams(new RecyclerView.LayoutParams(DimenUtils.dp2px(20f), DimenUtils.dp2px(20f)));
        return new ItemViewHolder(avatar);
    }

    /**
     * Only the avatar URL is bound; the comment's other fields are not shown.
     */
    @Override
    public void bindItem(ItemViewHolder holder, ItemData.Comment comment) {
        ((UserAvatarView) holder.itemView).setAvatarUrl(comment.avatar);
    }
}
