package unnamed;

import app.bottle2.SingleCommentLoader;
import app.channel.MomentAdapter;

/**
 * The entries of the song room that SongActivity holds in its SingleCommentLoader, as moment cards.
 */
public final class SongFragment extends ListFragmentBase {

    @Override
    public BaseViewModel createViewModel() {
        return ViewModels.get(requireActivity(), SingleCommentLoader.class);
    }

    @Override
    public RecyclerAdapter createAdapter() {
        return new MomentAdapter(this, 0);
    }
}
