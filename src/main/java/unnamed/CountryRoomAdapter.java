/*
 * Shows one country's rooms, each row with its room id and name, plus a PlaceholderView footer
 * used as the load-more view. init must run before showLoadFailed, because that method uses the
 * footer init creates. Taps on the footer and on rows go to the RefreshListener when one is set.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.widget4.PlaceholderView;

import com.ysl.talk.R;

/**
 * Rooms of one country in a grid; the footer shows a failed page and asks the listener to reload
 * when tapped.
 */
public final class CountryRoomAdapter extends RecyclerAdapter<SongItem, RecyclerView.ViewHolder> {
    public RefreshListener refreshListener;
    public PlaceholderView footer;

    public CountryRoomAdapter(Activity activity) {
        this.context = activity;
    }

    public void init() {
        // The footer is built with the adapter's context, so context must already be set, as the
        // constructor does.
        footer = new PlaceholderView(context);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshListener != null) {
                    refreshListener.onReloadRequested();
                }
            }
        });
        setLoadMoreView(footer);
    }

    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Ends the load-more state first, then shows the footer's message; a tap on it then becomes a
     * reload request.
     */
    public void showLoadFailed() {
        loadMoreComplete();
        footer.showMessage();
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.j1, parent, false)) {
        };
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final SongItem item) {
        ((TextView) holder.itemView.findViewById(R.id.r0)).setText(String.valueOf(item.getRoomId()));
        ((TextView) holder.itemView.findViewById(R.id.r1)).setText(item.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshListener != null) {
                    // Passes the tapped view's id and the item's index from getItems(). indexOf
                    // gives the first equal item, or -1 if the item is no longer in the list.
                    refreshListener.onRoomClick(v.getId(), getItems().indexOf(item));
                }
            }
        });
    }

    public interface RefreshListener {
        void onRoomClick(int position, int roomId);

        void onRefreshDone();

        void onReloadRequested();
    }
}
