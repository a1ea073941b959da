package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ysl.talk.R;

import app.bottle.StringUtils;
import app.ui.TopicDetailActivity;

/**
 * Grid of recommended topics above the moment list; a tap opens the topic's page.
 */
public class RecomAdapter extends RecyclerAdapter<TopicInfo, ItemViewHolder> {

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent, R.layout.item_topic);
    }

    @Override
    public void bindItem(ItemViewHolder holder, TopicInfo item) {
        TextView name = holder.getView(R.id.tvTopic);
        name.setText(item.tpName);
        holder.itemView.setOnClickListener(view -> TopicDetailActivity.start(view.getContext(), StringUtils.parseIntOrZero(item.tpid)));
    }
}
