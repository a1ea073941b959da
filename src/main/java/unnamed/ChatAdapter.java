package unnamed;

import android.view.ViewGroup;

import com.ysl.talk.R;

/**
 * Version B's gift wall's Badges grid (ChatPageFragment): each of the user's medals by its icon and name, in the medal
 * cell of the member ranks' badges tab (MedalListAdapter's o1).
 */
public final class ChatAdapter extends RecyclerAdapter<MedalItem, ItemViewHolder> {

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent, R.layout.o1);
    }

    @Override
    public void bindItem(ItemViewHolder holder, MedalItem item) {
        holder.setImage(R.id.sz, item.icon);
        holder.setText(R.id.as8, item.text);
    }
}
