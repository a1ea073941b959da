/*
 * Advances a loading spinner ring between animation cycles: on each repeat it moves to the next
 * color and makes the current end trim the start of the next sweep, and it counts rotations on the
 * LoadingDrawable.
 */
package unnamed;

import android.view.animation.Animation;

public final class RingAnimationListener implements Animation.AnimationListener {
    public final LoadingDrawable indicator;
    public final LoadingDrawable.ExpandState ring;

    public RingAnimationListener(LoadingDrawable indicatorController, LoadingDrawable.ExpandState ring) {
        this.indicator = indicatorController;
        this.ring = ring;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        LoadingDrawable.ExpandState expandState = this.ring;
        // The current trims and rotation become the starting values the next cycle animates from.
        expandState.startingStartTrim = expandState.startTrim;
        float endTrim = expandState.endTrim;
        expandState.startingEndTrim = endTrim;
        expandState.startingRotation = expandState.rotation;
        // The color index wraps; with 3 colors, index 2 goes back to 0.
        expandState.colorIndex = (expandState.colorIndex + 1) % expandState.colors.length;
        expandState.startTrim = endTrim;
        expandState.refresh();
        LoadingDrawable drawable = this.indicator;
        drawable.rotationCount += 1.0f;
        // Counts cycles modulo 5: a count of 4 plus 1 gives 5, stored as 0; onAnimationStart also
        // resets it to 0.
        drawable.rotationCount = drawable.rotationCount % 5.0f;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        this.indicator.rotationCount = 0.0f;
    }
}
