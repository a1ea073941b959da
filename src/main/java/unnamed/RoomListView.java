package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.RankResponse.RankEntry;

/** A room's couple ranking list (filled by app.room5.RoomDataCallback): the caller's own entry above the ranked rows. */
public class RoomListView extends RecyclerView {
    public final RankEntryAdapter adapter = new RankEntryAdapter();
    public final Header header;

    /** The caller's own row, shown once the first page names it. */
    public static final class Header {
        public final RankEntryAdapter adapter;
        public final ItemViewHolder holder;

        public Header(RankEntryAdapter adapter, ItemViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        public void setSelf(RankEntry self) {
            holder.itemView.setVisibility(self == null ? View.GONE : View.VISIBLE);
            if (self != null) {
                adapter.bindItem(holder, self);
            }
        }
    }

    public RoomListView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        header = new Header(adapter, new ItemViewHolder(this, com.ysl.talk.R.layout.item_cp_rank));
        header.holder.itemView.setVisibility(View.GONE);
        adapter.addHeaderView(header.holder.itemView);
        setAdapter(adapter);
    }

    /** A first page (refresh false) replaces the rows; a later page is appended. */
    public void showList(List<RankEntry> list, int tag, boolean refresh) {
        if (refresh) {
            adapter.addData(list);
        } else {
            adapter.setItems(list);
        }
    }

    public void showError(int tag, String error, int code, boolean refresh) {
        ToastUtil.showError(getContext(), code, error);
    }
}
