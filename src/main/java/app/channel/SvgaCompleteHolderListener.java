/*
 * Runs once the like animation of a MomentHolder has loaded. It sets the animation to its last
 * frame if the item's like flag is 1, or to its first frame otherwise, and sets the selected state
 * to match.
 */
package app.channel;

import com.opensource.svgaplayer.SVGAImageView;

import app.common.ReadTracker;

import app.widget3.SvgaPlayerView;

import unnamed.SongRoomInfo;

public final class SvgaCompleteHolderListener implements SvgaPlayerView.LoadCallback {
    public final MomentAdapter.MomentHolder holder;
    public final SongRoomInfo item;

    public SvgaCompleteHolderListener(SongRoomInfo item, MomentAdapter.MomentHolder holder) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onComplete() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SVGAImageView likeAnim = MomentAdapter.MomentHolder.getLikeAnim(holder);
        // With false, SVGAImageView moves to the frame without starting playback, so the stored
        // state shows without animating.
        likeAnim.stepToPercentage(item.getLikeFlag() == 1 ? 1.0 : 0.0, false);
        MomentAdapter.MomentHolder.getLikeAnim(holder).setSelected(item.getLikeFlag() == 1);
    }
}
