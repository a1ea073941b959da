/*
 * Each row reuses TalkListAdapter's view holder on the talk_list_item layout.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

/**
 * Rooms of a party tab, one row each: the room's cover and name.
 */
public class ListRoomAdapter extends BaseItemAdapter<SongItem> {

    /**
     * context is the field inherited from BaseItemAdapter, set here to the given activity.
     */
    public ListRoomAdapter(Activity activity) {
        this.context = activity;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with attach set to false, because the RecyclerView adds the row itself.
        return new TalkListAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.talk_list_item, parent, false));
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position) {
        TalkListAdapter.ViewHolder row = (TalkListAdapter.ViewHolder) holder;
        SongItem room = getItem(position);
        ImageLoader.getInstance().loadInto(room.cover, row.cover);
        row.name.setText(room.name);
        // The subtitle shows the room id as digits, so id 10086 shows "10086".
        row.subtitle.setText(String.valueOf(room.getRoomId()));
    }
}
