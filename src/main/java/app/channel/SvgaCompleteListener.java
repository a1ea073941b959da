package app.channel;

import com.opensource.svgaplayer.SVGAImageView;

import app.common.ReadTracker;

import app.widget3.SvgaPlayerView;

import unnamed.SongRoomInfo;

/**
 * Runs once an ActivityHolder's like animation has loaded. It places the animation on its end
 * frame for a liked item (flag 1) and on its start frame otherwise, and sets the view's selected
 * state to the same answer.
 */
public final class SvgaCompleteListener implements SvgaPlayerView.LoadCallback {
    public final MomentAdapter.ActivityHolder holder;
    public final SongRoomInfo info;

    public SvgaCompleteListener(SongRoomInfo info, MomentAdapter.ActivityHolder holder) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public final void onComplete() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SVGAImageView likeAnim = MomentAdapter.ActivityHolder.getLikeAnim(holder);
        // The false argument moves to the frame without playing, so loading never animates a like.
        likeAnim.stepToPercentage(info.getLikeFlag() == 1 ? 1.0 : 0.0, false);
        MomentAdapter.ActivityHolder.getLikeAnim(holder).setSelected(info.getLikeFlag() == 1);
    }
}
