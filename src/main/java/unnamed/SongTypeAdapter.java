/*
 * Shows each SongType in songTypes as a text cell whose selected state follows its checked flag,
 * and on a tap passes that row's type to listener if it accepts the tap; the adapter never changes
 * checked itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.ArrayList;

/**
 * Grid of song types; the checked one shows selected, and a tap reports its type to the listener.
 */
public final class SongTypeAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    /**
     * Filled by callers through getSongTypes; after changing it they need to call the adapter's
     * notify methods so RecyclerView redraws.
     */
    public final ArrayList<SongType> songTypes = new ArrayList<>();
    public SongTypeListener listener;

    public interface SongTypeListener {
        boolean isSelectable();

        void onTypeSelected(int type);
    }

    public final ArrayList<SongType> getSongTypes() {
        return songTypes;
    }

    @Override
    public int getItemCount() {
        return songTypes.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent, R.layout.song_type_item);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final SongType songType = songTypes.get(position);
        TextView name = holder.findView(R.id.amz);
        name.setText(songType.name);
        name.setSelected(songType.checked);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing while no listener is set or isSelectable returns false.
                if (listener != null && listener.isSelectable()) {
                    listener.onTypeSelected(songType.getType());
                }
            }
        });
    }
}
