/*
 * Builds a room list whose loader takes the song id passed in the fragment's arguments.
 */
package unnamed;

import app.channel.MomentAdapter;
import app.bottle2.TypeTwoPageLoader;

/**
 * LyricsActivity's list: rooms loaded by TypeTwoPageLoader for the song id in its arguments.
 */
public class LyricsDetailFragment extends ListFragmentBase {

    @Override
    public final BaseViewModel createViewModel() {
        TypeTwoPageLoader loader = ViewModels.get(this, TypeTwoPageLoader.class);
        // Missing arguments raise an exception, which is caught; the loader then keeps whatever
        // targetId it already had.
        try {
            loader.targetId = getArguments().getInt("id", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loader;
    }

    @Override
    public final RecyclerAdapter<SongRoomInfo, ItemViewHolder> createAdapter() {
        return new MomentAdapter(this, 2);
    }
}
