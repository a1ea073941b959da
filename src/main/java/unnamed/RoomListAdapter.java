package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of version B's paged song list (ChannelListFragment): each sung version's singer avatar, name, date and plays;
 * a tap goes to the page's click listener with the row's item on the view's R.id.ph tag.
 */
public final class RoomListAdapter extends RecyclerAdapter {
    public View.OnClickListener itemActionListener;

    {
        pagesAdd = true;  // a next page (asked for by the last row drawn) adds to the rows
    }

    public void setItemActionListener(View.OnClickListener listener) {
        itemActionListener = listener;
    }

    /** More pages follow while the last page had rows. */
    public void setHasItems(boolean hasItems) {
        setLoadMoreEnabled(hasItems);
    }

    public void replaceItems(List list) {
        loading = false;
        super.setItems(new ArrayList<>(list));
    }

    public void clearItems() {
        replaceItems(new ArrayList<>());
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.l2, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object data) {
        ChannelItem item = (ChannelItem) data;
        ImageLoader.getInstance().loadInto(item.avatarUrl, (ImageView) holder.itemView.findViewById(R.id.aar));
        ((TextView) holder.itemView.findViewById(R.id.aza)).setText(item.name + " · " + item.date + " · " + item.playCount);
        holder.itemView.setTag(R.id.ph, item);
        holder.itemView.setOnClickListener(itemActionListener);
    }
}
