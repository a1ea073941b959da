/*
 * Each row binds both users of a RankEntry through bindUser, which prefers the entry's hiddenInfo
 * over the user's own avatar and nick.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.bottle.StringUtils;

import unnamed.RankResponse.RankEntry;

/**
 * Rows of the couple ranking: rank, both users' avatars and names (masked for a hidden entry), score; a tap on an
 * avatar (rs, rr) goes to the child click listener.
 */
public final class RankEntryAdapter extends RecyclerAdapter<RankEntry, ItemViewHolder> {
    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent, com.ysl.talk.R.layout.item_cp_rank);
    }

    @Override
    public void bindItem(ItemViewHolder holder, RankEntry item) {
        ((TextView) holder.findView(com.ysl.talk.R.id.apm)).setText(StringUtils.formatLimitedCount(item.rank));
        ((TextView) holder.findView(com.ysl.talk.R.id.apn)).setText(StringUtils.formatCountK(item.score));
        // Both sides share the entry's single hiddenInfo, so a hidden entry masks both users with
        // the same avatar and nick.
        bindUser(holder, com.ysl.talk.R.id.rs, com.ysl.talk.R.id.aoj, item.userInfo0, item.hiddenInfo);
        bindUser(holder, com.ysl.talk.R.id.rr, com.ysl.talk.R.id.aql, item.userInfo1, item.hiddenInfo);
    }

    private void bindUser(ItemViewHolder holder, int avatarId, int nameId, RankEntry.UserInfo2 user, RankEntry.HiddenInfo hidden) {
        ImageView avatar = holder.findView(avatarId);
        TextView name = holder.findView(nameId);
        // The order of choice is hidden, then user, then nothing. A missing user gets a null
        // avatar url and an empty name.
        ImageLoader.getInstance().loadInto(hidden != null ? hidden.getAvatar() : user != null ? user.avatar : null, avatar);
        name.setText(hidden != null ? hidden.getNick() : user != null ? user.nick : "");
        // The listener is set again on every bind. Its position is read at click time and the
        // header count is subtracted, so the index given is the item's data position.
        avatar.setOnClickListener(view -> {
            if (childClickListener != null) {
                childClickListener.onItemChildClick(this, view, holder.getAdapterPosition() - getHeaderCount());
            }
        });
    }
}
