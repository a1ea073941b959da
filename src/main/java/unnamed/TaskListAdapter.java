package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.bottle.StringUtils;

/**
 * The rows of TaskListFragment: rank, avatar, name and value, on the rank row layout that
 * CharmRankAdapter uses.
 */
public final class TaskListAdapter extends RecyclerAdapter<TaskListItem, ItemViewHolder> {
    /** Version B's adapter pages once its load-more listener is set (TaskListFragment sets only the listener). */
    @Override
    public void setOnLoadMoreListener(LoadMoreListener listener) {
        super.setOnLoadMoreListener(listener);
        setLoadMoreEnabled(true);
    }

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return ViewHelpers.newGroupEntry(parent, "parent", parent, R.layout.ng);
    }

    @Override
    public void bindItem(ItemViewHolder holder, TaskListItem item) {
        ImageLoader.getInstance().loadInto(item.getAvatar(), (ImageView) holder.findView(R.id.rj));
        holder.setText(R.id.apl, item.getName());
        holder.setText(R.id.asp, StringUtils.formatCountK(item.getValue()));
        holder.setText(R.id.aql, StringUtils.formatCappedCount(holder.getAdapterPosition() + 1, 99));
    }
}
