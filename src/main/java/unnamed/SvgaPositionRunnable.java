/*
 * Places a square animation view in the owner's container, positioned relative to two views, and
 * starts it playing. The runnable reads both views' sizes, then takes a pooled player from the
 * owner's shared list or builds a new one. It converts window locations into margins within the
 * container, adds the view and starts the animation. Gravity 0 centres the square across the span
 * from the anchor to the other view and vertically on the anchor; any other gravity centres it
 * horizontally on the other view.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import app.bottle.StringUtils;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.widget3.SvgaPlayerView;

public final class SvgaPositionRunnable implements Runnable {
    public final ContainerHolder owner;
    public final View anchorView;
    public final View otherView;
    public final int gravity;

    public SvgaPositionRunnable(ContainerHolder containerHolder, View view, View view2, int i) {
        this.owner = containerHolder;
        this.anchorView = view;
        this.otherView = view2;
        this.gravity = i;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int width = this.anchorView.getWidth();
        int width2 = this.otherView.getWidth();
        int height = this.anchorView.getHeight();
        int height2 = this.otherView.getHeight();
        // Only one of the two views needs a positive width; if neither has one, nothing is added.
        if (width > 0 || width2 > 0) {

            SvgaPlayerView svgaPlayerView;
            ContainerHolder containerHolder = this.owner;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Reuse a pooled player if one is available
            synchronized (containerHolder.items) {
                if (containerHolder.items.isEmpty()) {
                    svgaPlayerView = null;
                } else {
                    svgaPlayerView = (SvgaPlayerView) containerHolder.items.remove(0);
                }
            }
            if (svgaPlayerView == null) {
                // A new player uses the application context, plays the asset once, and gets an
                // observer bound to this owner and player.
                svgaPlayerView = new SvgaPlayerView(RcApplication.getInstance());
                svgaPlayerView.loadFromAssets("svga/kroom/hel_cp_in_seat.svga");
                svgaPlayerView.loops = 1;
                svgaPlayerView.callback = new OverlayLifecycleObserver(containerHolder, svgaPlayerView);
            }
            // The player is a COLLAPSED_HEIGHT square; the margins below subtract half that size
            // to centre it.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ContainerHolder.COLLAPSED_HEIGHT, ContainerHolder.COLLAPSED_HEIGHT);
            int[] elLoc = new int[2];
            // Window coordinates of all three views; subtracting the container's coordinates turns
            // the others into container-relative offsets.
            ContainerHolder.getContainer(this.owner).getLocationInWindow(elLoc);
            int[] anchorLoc = new int[2];
            this.anchorView.getLocationInWindow(anchorLoc);
            int[] otherLoc = new int[2];
            this.otherView.getLocationInWindow(otherLoc);
            int margin;
            if (this.gravity == 0) {
                margin = 0;
                // In RTL the start margin is measured from the container's right edge
                if (StringUtils.isRtlLayout()) {
                    margin = ContainerHolder.getContainer(this.owner).getMeasuredWidth();
                    margin = margin - (otherLoc[0] + ((anchorLoc[0] - otherLoc[0] + width2 + ContainerHolder.COLLAPSED_HEIGHT) / 2));
                } else {
                    // Example: container x 0, anchor x 100, other x 300, width2 50 and size 40
                    // give 100 + 125 - 20 = 205, centring the square on 225 within the span from
                    // 100 to 350.
                    margin += (anchorLoc[0] - elLoc[0]) + ((otherLoc[0] - anchorLoc[0] + width2) / 2) - ContainerHolder.COLLAPSED_HEIGHT / 2;
                }
                params.setMarginStart(margin);
                margin = 0;
                // Example: an anchor height of 60 and a size of 40 add 10, centring the square
                // vertically on the anchor.
                margin += (anchorLoc[1] - elLoc[1]) + (height - ContainerHolder.COLLAPSED_HEIGHT) / 2;
                params.topMargin = margin;
            } else {
                margin = 0;
                if (StringUtils.isRtlLayout()) {
                    margin = ContainerHolder.getContainer(this.owner).getMeasuredWidth();
                    margin = margin - (otherLoc[0] + ((width2 + ContainerHolder.COLLAPSED_HEIGHT) / 2));
                } else {
                    // Centres the square horizontally on the other view; integer division drops
                    // odd half pixels.
                    margin += (otherLoc[0] - elLoc[0]) + (width2 - ContainerHolder.COLLAPSED_HEIGHT) / 2;
                }
                params.setMarginStart(margin);
                margin = 0;
                // Centres the square vertically between the anchor's top and the other view's
                // bottom.
                margin += (anchorLoc[1] - elLoc[1]) + ((otherLoc[1] - anchorLoc[1] + height2 - ContainerHolder.COLLAPSED_HEIGHT) / 2);
                params.topMargin = margin;
            }
            ContainerHolder.getContainer(this.owner).addView(svgaPlayerView, params);
            svgaPlayerView.startAnimation();
        }
    }
}
