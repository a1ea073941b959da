/*
 * Receives SVGA playback events for one promo item. When playback finishes and the layout has more
 * than one item, it starts the shared fade on the item's image, and the fade's end moves to the
 * next item. With a single item it plays the SVGA again, so it loops. The other events do nothing
 * more.
 */
package app.moment2;

import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import app.common.ReadTracker;

import app.widget3.SvgaPlayerView;

import com.opensource.svgaplayer.SVGACallback;

public final class ImageSlideCallback implements SVGACallback {
    public final AutoSwitchRunnable outer;
    public final ImageView view;
    public final SvgaPlayerView svga;

    public ImageSlideCallback(AutoSwitchRunnable outer, ImageView view, SvgaPlayerView svga) {
        this.outer = outer;
        this.view = view;
        this.svga = svga;
    }

    @Override
    public final void onFinished() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        AutoSwitchRunnable h = outer;
        if (RoomHomeFragment.getPromoItemsLayout(h.owner).getChildCount() > 1) {
            // The fade already exists here, because AutoSwitchRunnable creates it before it
            // assigns this callback.
            AlphaAnimation alphaAnimation = RoomHomeFragment.getFadeAnimation(h.owner);
            view.startAnimation(alphaAnimation);
        } else {
            svga.play();
        }
    }

    @Override
    public final void onStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onRepeat() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onPause() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
