package app.channel;

import com.opensource.svgaplayer.SVGACallback;

import app.widget3.SvgaPlayerView;

/**
 * When the activity card's like animation starts, it jumps to its end frame if selected and to its first frame
 * otherwise.
 */
public final class ToggleStateCallback implements SVGACallback {
    public final MomentAdapter.ActivityHolder holder;

    public ToggleStateCallback(MomentAdapter.ActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onStart() {
        SvgaPlayerView likeAnim = MomentAdapter.ActivityHolder.getLikeAnim(holder);
        likeAnim.stepToPercentage(likeAnim.isSelected() ? 1.0d : 0.0d, false);
    }

    @Override
    public final void onRepeat() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onFinished() {
    }
}
