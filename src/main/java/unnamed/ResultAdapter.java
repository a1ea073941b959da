package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.ysl.talk.R;

/**
 * KTV search results: singers (type 0, name only) and songs (type 1) with a button that adds the
 * song, or downloads it first; the button is off while the song downloads.
 */
public final class ResultAdapter extends RecyclerAdapter<SearchItem, ItemViewHolder> {
    public Listener listener;

    public interface Listener {
        void addOrDownloadSong(SearchItem item);
    }

    /** Start offset of the next result page. */
    public final int getPageOffset() {
        return items.size();
    }

    @Override
    public final ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent, R.layout.ktv_search_result_item);
    }

    @Override
    public final void bindItem(ItemViewHolder holder, final SearchItem item) {
        boolean song = item.type == 1;
        holder.setText(R.id.amz, item.getName());
        holder.setText(R.id.b2p, song ? item.getSinger() : "");
        View button = holder.findView(R.id.b2t);
        button.setVisibility(song ? View.VISIBLE : View.GONE);
        button.setEnabled(item.downloadState == 0);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.addOrDownloadSong(item);
                }
            }
        });
    }

    public void appendItems(java.util.List<? extends SearchItem> list) { addData(list); }

    public void replaceItems(java.util.List<SearchItem> list) { setNewData(list); }
}
