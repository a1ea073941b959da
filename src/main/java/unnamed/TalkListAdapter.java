/*
 * Lists rooms as rows. Each row loads a cover image, shows the room name and subtitle, and opens
 * the room when tapped.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

/**
 * A list of rooms: cover, name and subtitle per row.
 */
public class TalkListAdapter extends RecyclerAdapter<RoomData, TalkListAdapter.ViewHolder> {

    public TalkListAdapter() {
        // The item is looked up at tap time from the position given. The room opened is whichever
        // one sits at that position when the row is tapped.
        setOnItemClickListener((adapter, view, position) -> KroomHelperKt.openRoom(getItem(position).getRoomId()));
    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToParent false gives the row the parent's layout params.
        // RecyclerView itself adds the row later.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.talk_list_item, parent, false));
    }

    @Override
    public void bindItem(ViewHolder holder, RoomData room) {
        ImageLoader.getInstance().loadInto(room.getCover(), holder.cover);
        holder.name.setText(room.getRoomName());
        holder.subtitle.setText(room.getSubtitle());
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView name;
        public final TextView subtitle;

        /**
         * The three child views are found once per holder, so bindItem does no view lookups.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.talk_item_cover);
            name = itemView.findViewById(R.id.talk_item_name);
            subtitle = itemView.findViewById(R.id.talk_item_subtitle);
        }
    }
}
