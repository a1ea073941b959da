/*
 * Binds a UserInfo3 list to the same code-built rows as FriendAdapter. Each row has an avatar and
 * a nickname, with the first case-sensitive match of the keyword tinted. Clicks report the row's
 * view and current position to itemListener. Binding the last row posts a page request while
 * hasMore is true and a listener is set.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.widget4.CircleBorderImageView;

/**
 * Version B's friend rows of its share picker: avatar and nickname, the search keyword marked in
 * the nickname. The list is the caller's own, changed in place; reaching the last row asks for the
 * next page while more are expected.
 */
public final class FriendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Listener {
        void onItemClick(View view, int position);
    }

    /**
     * The caller's list, kept by reference. Changes to it need a notify call before RecyclerView
     * sees them.
     */
    public final List<UserInfo3> users;
    public Listener itemListener;
    public LoadMoreListener loadMoreListener;
    public boolean hasMore;
    public String keyword;

    public FriendListAdapter(List<UserInfo3> users) {
        this.users = users;
    }

    public void setItemListener(Listener listener) {
        this.itemListener = listener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setHasMore(boolean hasMore) {
        // Unlike FriendAdapter, there is no separate enabled flag here. hasMore together with a
        // listener is the only gate on load requests.
        this.hasMore = hasMore;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Rebinds all rows so the highlight is redrawn for the new keyword.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses FriendAdapter's row, so these rows have the same size and the same child order,
        // with the avatar first and the name second.
        LinearLayout row = FriendAdapter.createRow(parent);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserInfo3 user = users.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        ImageLoader.getInstance().loadInto(user.getAvatar(), (CircleBorderImageView) row.getChildAt(0));
        // A null nickname is shown as an empty string, which keeps indexOf and the span length
        // valid.
        String nick = user.getNick() == null ? "" : user.getNick();
        SpannableString text = new SpannableString(nick);
        // A null or empty keyword gives -1, which skips the span. Otherwise the first match is
        // tinted across the keyword's length.
        int start = keyword == null || keyword.isEmpty() ? -1 : nick.indexOf(keyword);
        if (start >= 0) {
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF5A7E")), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) row.getChildAt(1)).setText(text);
        row.setOnClickListener(v -> {
            // The index is read when the click happens, so rows that have shifted since binding
            // report where they are now. A row being removed reports nothing.
            int current = holder.getBindingAdapterPosition();
            if (itemListener != null && current != RecyclerView.NO_POSITION) {
                itemListener.onItemClick(v, current);
            }
        });
        if (position == getItemCount() - 1 && hasMore && loadMoreListener != null) {
            // Posting moves the request out of the bind, so the listener may add rows and notify
            // the adapter without doing so during layout.
            row.post(loadMoreListener::onLoadMore);
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
