/*
 * Binds each topic to an item_topic row: its name goes into the text view. The view is marked
 * selected only when the topic's checked value is exactly 1; any other value shows it unselected.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ysl.talk.R;

/**
 * Topic grid of TopicSelectActivity; the checked topic is shown selected.
 */
public final class TopicAdapter extends RecyclerAdapter<TopicList.Topic, ItemViewHolder> {

    public TopicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent, R.layout.item_topic);
    }

    @Override
    public void bindItem(ItemViewHolder holder, TopicList.Topic item) {
        TextView name = holder.getView(R.id.tvTopic);
        name.setText(item.getName());
        name.setSelected(item.getChecked() == 1);
    }
}
