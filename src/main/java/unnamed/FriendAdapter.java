/*
 * A RecyclerView adapter that runs in one of two modes, chosen by constructor: a FriendInfo list
 * or a UserInfo2 list. Rows are built in code as an avatar followed by a name. The first
 * occurrence of the keyword in the name is tinted. A click is reported by position to
 * itemClickListener, and in user mode also as the UserInfo2 itself. Binding the last row posts a
 * load-more request when loading is enabled, more pages are expected and a listener is set.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.im.UserInfo2;
import app.widget4.CircleBorderImageView;

/**
 * Rows of the friend list: avatar and nickname, the search keyword marked in the nickname. The
 * list is the caller's own, changed in place; reaching the last row asks for the next page while
 * more are expected.
 */
public final class FriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface ItemClickListener {
        /**
         * This adapter always reports 0 as type.
         */
        void onItemClick(int type, int position);
    }

    public interface Listener {
        void onItemClick(UserInfo2 user);
    }

    /**
     * Exactly one of friends and users is non-null, fixed by the constructor used. Every bind and
     * count checks users to decide which list to read.
     */
    public final List<FriendInfo> friends;
    public final List<UserInfo2> users;
    public LoadMoreListener loadMoreListener;
    public ItemClickListener itemClickListener;
    public Listener listener;
    /** Told of a long press on a user's row (RecordListActivity's unfollow choice). */
    public Listener longPressListener;
    /**
     * Starts false even in the constructor that takes a LoadMoreListener. Loading is enabled only
     * by calling setLoadMoreListener or setLoadMoreEnabled(true).
     */
    public boolean loadMoreEnabled;
    /**
     * Starts false. The caller sets it true after a page that may have a successor and false once
     * the last page arrives. While it stays true, every bind of the last row asks for another
     * page.
     */
    public boolean hasMore;
    public String keyword;

    public FriendAdapter(List<FriendInfo> friends, LoadMoreListener loadMoreListener) {
        this.friends = friends;
        this.users = null;
        this.loadMoreListener = loadMoreListener;
    }

    public FriendAdapter(List<UserInfo2> users) {
        this.friends = null;
        this.users = users;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        // Setting a listener this way also turns loading on. Calling setLoadMoreEnabled(false)
        // afterwards turns it off again.
        this.loadMoreEnabled = true;
    }

    public void setHighlight(String keyword) {
        this.keyword = keyword;
        // Rebinds every row so existing rows pick up or drop the highlight right away. A null or
        // empty keyword clears the highlight.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract. The views are
        // reached through itemView's children.
        return new RecyclerView.ViewHolder(createRow(parent)) {
        };
    }

    /** A friend's row: the avatar and the name beside it. */
    static LinearLayout createRow(ViewGroup parent) {
        // Child order is part of the contract: index 0 is the avatar and index 1 is the name.
        // onBindViewHolder here and in FriendListAdapter read them by those indexes.
        LinearLayout row = new LinearLayout(parent.getContext());
        // Each row is 60dp tall and the avatar 44dp, so with center gravity the avatar has 8dp
        // above and below it.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimens.dp(60.0f)));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(Dimens.dp(16.0f), 0, Dimens.dp(16.0f), 0);
        CircleBorderImageView avatar = new CircleBorderImageView(parent.getContext());
        avatar.setLayoutParams(new LinearLayout.LayoutParams(Dimens.dp(44.0f), Dimens.dp(44.0f)));
        row.addView(avatar);
        TextView name = new TextView(parent.getContext());
        name.setPadding(Dimens.dp(12.0f), 0, 0, 0);
        name.setTextColor(Color.parseColor("#FF333333"));
        name.setTextSize(15.0f);
        row.addView(name);
        return row;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Friend mode reads friends and leaves user null. User mode does the reverse. Every later
        // field is then chosen by whether user is null.
        FriendInfo friend = users == null ? friends.get(position) : null;
        UserInfo2 user = users == null ? null : users.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        ImageLoader.getInstance().loadInto(user == null ? friend.avatar : user.getAvatar(), (CircleBorderImageView) row.getChildAt(0));
        String nick = user == null ? friend.nick : user.getNick();
        // A null nickname becomes an empty string, so the span code and the indexOf call always
        // have text to work on.
        nick = nick == null ? "" : nick;
        SpannableString text = new SpannableString(nick);
        // Matching is case-sensitive and marks only the first match. For example, nick "Anna" with
        // keyword "nn" gives start 1, and the span covers characters 1 up to 3, which is "nn".
        int start = keyword == null || keyword.isEmpty() ? -1 : nick.indexOf(keyword);
        if (start >= 0) {
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF5A7E")), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) row.getChildAt(1)).setText(text);
        row.setOnClickListener(v -> {
            // Reads the position at click time rather than using the bound position, so a row that
            // has moved reports its current index. NO_POSITION means the row is being removed, and
            // the click is dropped.
            int current = holder.getBindingAdapterPosition();
            if (itemClickListener != null && current != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(0, current);
            }
            // The UserInfo2 listener fires only in user mode. In friend mode a click reaches only
            // itemClickListener.
            if (listener != null && users != null && current != RecyclerView.NO_POSITION) {
                listener.onItemClick(users.get(current));
            }
        });
        // Setting null when there is no long-press listener, or in friend mode, removes any
        // long-click handler left on a recycled row.
        row.setOnLongClickListener(longPressListener == null || users == null ? null : v -> {
            int current = holder.getBindingAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                longPressListener.onItemClick(users.get(current));
            }
            // Returning true consumes the long press, so the row's click handler does not also
            // run.
            return true;
        });
        if (position == getItemCount() - 1 && loadMoreEnabled && hasMore && loadMoreListener != null) {
            // Posted instead of called directly, because a listener that adds items and notifies
            // during a bind would change the adapter while RecyclerView is still laying out.
            row.post(loadMoreListener::onLoadMore);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows whichever list the constructor supplied.
        return users != null ? users.size() : friends.size();
    }
}
