/*
 * Rotates the promo items in the owner fragment's promo layout and shows one child at a time. The
 * layout's tag holds the current index, and run shows that child. The child then either plays its
 * SVGA animation or fades out its image. The ImageSlideCallback and SlideAnimationListener created
 * here move the index forward and post the owner's promoScroller again when the item finishes.
 */
package app.moment2;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.ysl.talk.R;

import app.common.ReadTracker;

import app.widget3.SvgaPlayerView;

/**
 * 自动切换任务
 */
public final class AutoSwitchRunnable implements Runnable {
    public final RoomHomeFragment owner;

    public AutoSwitchRunnable(RoomHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // With no children there is nothing to rotate, and with no index tag there is no position
        // to show, so this tick is skipped.
        if (RoomHomeFragment.getPromoItemsLayout(owner).getChildCount() == 0) return;
        if (RoomHomeFragment.getPromoItemsLayout(owner).getTag() == null) return;
        // Every child is hidden first, so only the selected one ends up visible.
        for (int i = 0; i < RoomHomeFragment.getPromoItemsLayout(owner).getChildCount(); i++) {
            RoomHomeFragment.getPromoItemsLayout(owner).getChildAt(i).setVisibility(View.GONE);
        }
        int position = (int) RoomHomeFragment.getPromoItemsLayout(owner).getTag();
        // A stale index wraps to the first item, for example a tag of 3 after the layout shrinks
        // to 2 children.
        if (position >= RoomHomeFragment.getPromoItemsLayout(owner).getChildCount()) {
            position = 0;
        }
        View element = RoomHomeFragment.getPromoItemsLayout(owner).getChildAt(position);
        if (element != null) element.setVisibility(View.VISIBLE);
        ImageView view = element.findViewById(R.id.qb);
        // The fade is built once and kept on the owner, so all items share one 420 ms full-to-zero
        // opacity animation and one listener.
        if (RoomHomeFragment.getFadeAnimation(owner) == null) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            owner.fadeAnimation = alphaAnimation;
            RoomHomeFragment.getFadeAnimation(owner).setDuration(420);
            RoomHomeFragment.getFadeAnimation(owner).setAnimationListener(new SlideAnimationListener(this));
        }
        SvgaPlayerView svga = element.findViewById(R.id.ai4);
        svga.callback = new ImageSlideCallback(this, view, svga);
        // The child's tag is a Boolean. True plays its SVGA, whose finish callback then fades the
        // image. False hides the SVGA and starts the fade after a 3380 ms delay.
        if ((Boolean) element.getTag()) {
            svga.setVisibility(View.VISIBLE);
            svga.play();
        } else {
            svga.setVisibility(View.GONE);
            RoomHomeFragment.getFadeAnimation(owner).setStartOffset(3380);
            view.clearAnimation();
            view.startAnimation(RoomHomeFragment.getFadeAnimation(owner));
        }
    }
}
