package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The moments of a user's profile feed (app.moment2.ProfileFeedFragment), a row each with its words; pages are added
 * after the loaded ones until one comes empty (no more), a failed page lets the list ask again.
 */
public final class FeedAdapter extends RecyclerAdapter<SongRoomInfo, RecyclerView.ViewHolder> {
    public int pageNumber;

    public void setListener(LoadMoreListener listener) {
        setLoadMoreListener(listener);
    }

    public void addItems(List<SongRoomInfo> list) {
        addData(list);
    }

    /** The page is in: the list is drawn again and may ask for the next one. */
    public void refreshView() {
        loadMoreComplete();
        notifyDataSetChanged();
    }

    public void setNoMore(boolean noMore) {
        setLoadMoreEnabled(!noMore);
    }

    public void showLoadError() {
        onLoadFailed();
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, SongRoomInfo item) {
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(item.getDesc());
    }
}
