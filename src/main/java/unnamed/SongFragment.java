package unnamed;

import android.view.View;
import android.widget.TextView;

import app.bottle2.SingleCommentLoader;
import app.channel.MomentAdapter;
import app.comment.CommentManager;
import app.gift.rank.UserProfileActivity;

/**
 * Sings of the SongActivity's song, paged by the activity's SingleCommentLoader.
 */
public final class SongFragment extends ListFragmentBase implements MomentAdapter.ItemListener {

    @Override
    public BaseViewModel createViewModel() {
        return ViewModels.get(requireActivity(), SingleCommentLoader.class);
    }

    @Override
    public RecyclerAdapter createPresenter() {
        return new MomentAdapter(this, 0);
    }

    @Override
    public void onLikeClicked(int mode, TextView likeCount, SongRoomInfo moment) {
        if (mode == 0) {
            CommentManager.getInstance().unlikeBottle(moment.getUsid(), moment.getUid());
        } else {
            CommentManager.getInstance().likeBottle(moment.getUsid(), moment.getUid());
        }
    }

    @Override
    public void onMomentClicked(View view, SongRoomInfo moment) {
        UserProfileActivity.launchWithPlayTime(getActivity(), moment, 0);
    }
}
