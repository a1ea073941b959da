/*
 * Fills the room game sheet's cells from GameEntry items through RecyclerAdapter's create and bind
 * hooks. Each cell is inflated from room_game_item and shows the entry's icon and title.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.ysl.talk.R;

/**
 * Cells of the room game sheet: the game's icon and title.
 */
public final class GameAdapter extends RecyclerAdapter<GameEntry, ItemViewHolder> {

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same cell layout.
        return new ItemViewHolder(parent, R.layout.room_game_item);
    }

    @Override
    public void bindItem(ItemViewHolder holder, GameEntry item) {
        // The icon loads asynchronously through ImageLoader, while the title is set at once.
        ImageLoader.getInstance().loadInto(item.icon, (ImageView) holder.getView(R.id.room_game_icon));
        holder.setText(R.id.room_game_title, item.title);
    }
}
