package unnamed;

import app.bottle2.SingleCommentLoader;
import app.channel.MomentAdapter;

/**
 * SongActivity's list: the rooms of one song, loaded by the activity's SingleCommentLoader (the
 * activity sets its song before adding this fragment).
 */
public class SongFragment extends ListFragmentBase {

    @Override
    public final BaseViewModel createViewModel() {
        return ViewModels.get(requireActivity(), SingleCommentLoader.class);
    }

    @Override
    public final RecyclerAdapter<SongRoomInfo, ItemViewHolder> createAdapter() {
        return new MomentAdapter(this, 2);
    }
}
