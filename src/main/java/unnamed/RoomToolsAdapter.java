/*
 * Shows each room tool as a row built from R.layout.rooma_tool_item, with the icon loaded from its
 * URL and the name as text.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.ysl.talk.R;

/**
 * Rows of the room's tool list: icon and name.
 */
public final class RoomToolsAdapter extends RecyclerAdapter<RoomToolConfig.Item, ItemViewHolder> {

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent, R.layout.rooma_tool_item);
    }

    @Override
    public void bindItem(ItemViewHolder holder, RoomToolConfig.Item item) {
        // The icon string is passed to the image loader as given; its handling of a null or empty
        // icon is up to the loader.
        ImageLoader.getInstance().loadInto(item.icon, (ImageView) holder.getView(R.id.rooma_tool_icon));
        holder.setText(R.id.rooma_tool_name, item.name);
    }
}
