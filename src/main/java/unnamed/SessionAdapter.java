package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.List;

/**
 * Version B's list of a room's roles (SessionListFragment): each session's name on a row of the item layout set, the
 * selected one marked, pages appended as they load.
 */
public final class SessionAdapter extends RecyclerAdapter<Session, SessionAdapter.Holder> {
    private int itemLayout = R.layout.mf;
    private Session selected;

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.asm);
        }
    }

    public void setItemLayout(int layoutId) {
        itemLayout = layoutId;
    }

    public void setList(List<Session> list) {
        setItems(list);
    }

    public void appendList(List<Session> list) {
        addData(list);
    }

    /** No rows (the first page empty): the list is emptied. */
    public void showEmptyView() {
        setItems(null);
        setLoadMoreEnabled(false);
    }

    /** A page came in: more may follow on the list's end. */
    public void finishLoad() {
        setLoadMoreEnabled(true);
        loadMoreComplete();
    }

    public void selectItem(Session session) {
        selected = session;
        notifyDataSetChanged();
    }

    @Override
    public Holder createItemViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false));
    }

    @Override
    public void bindItem(Holder holder, Session item) {
        holder.name.setText(item.getName());
        holder.itemView.setSelected(item == selected);
    }
}
