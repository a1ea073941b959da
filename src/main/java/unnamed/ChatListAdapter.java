package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.common.RcApplication;

/**
 * The visitors' list of app/account/bind/ChatListActivity.java (written from its callers): a row per visitor with
 * the nick, and a load-more footer that asks the screen's retry listener for the next page.
 */
public final class ChatListAdapter extends RecyclerAdapter<UserProfile, ChatListAdapter.VisitorHolder> {
    private View.OnClickListener retryListener;

    {
        pagesAdd = true;  // the screen hands setItems each page: the one the footer asked for adds to the rows
    }

    public void setOnRetryListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    /** Shows the footer that loads the next page when tapped. */
    public void showLoadMore() {
        if (loadMoreView == null) {
            loadMoreView = LayoutInflater.from(RcApplication.getInstance()).inflate(R.layout.item_load_more, null, false);
            loadMoreView.setOnClickListener(view -> {
                if (retryListener != null) {
                    loading = true;
                    retryListener.onClick(view);
                }
            });
        }
        setLoadMoreEnabled(true);
        notifyDataSetChanged();
    }

    public void hideLoadMore() {
        setLoadMoreEnabled(false);
    }

    @Override
    public VisitorHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new VisitorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visitor, parent, false));
    }

    @Override
    public void bindItem(VisitorHolder holder, UserProfile item) {
        holder.nickView.setText(item.getNick());
    }

    public static final class VisitorHolder extends RecyclerView.ViewHolder {
        public final TextView nickView;

        public VisitorHolder(View itemView) {
            super(itemView);
            nickView = itemView.findViewById(R.id.visitor_nick);
        }
    }
}
