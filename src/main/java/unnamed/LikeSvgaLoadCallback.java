/*
 * After the like animation loads, it is moved to its last frame if the shown photo is liked
 * (likeFlag 1), or to its first frame otherwise. The like button's selected state is set to match.
 * Nothing changes while the photo info is null.
 */
package unnamed;

import app.ui.PhotoViewerActivity;
import app.widget3.SvgaPlayerView;

public final class LikeSvgaLoadCallback implements SvgaPlayerView.LoadCallback {
    public final PhotoViewerActivity activity;

    public LikeSvgaLoadCallback(PhotoViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        SongRoomInfo info = PhotoViewerActivity.getPhotoInfo(activity);
        if (info == null) {
            return;
        }
        boolean liked = info.getLikeFlag() == 1;
        activity.iv_like.stepToPercentage(liked ? 1.0 : 0.0, false);
        activity.iv_like.setSelected(liked);
    }
}
