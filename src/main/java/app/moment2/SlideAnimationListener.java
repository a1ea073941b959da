/*
 * Moves the promo rotation forward when the shared fade ends. It advances the index stored in the
 * layout's tag and posts the owner's promoScroller again.
 */
package app.moment2;

import android.view.animation.Animation;

import app.common.ReadTracker;

public final class SlideAnimationListener implements Animation.AnimationListener {
    public final AutoSwitchRunnable outer;

    public SlideAnimationListener(AutoSwitchRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        AutoSwitchRunnable h1 = outer;
        // The index wraps around. With 3 children, index 2 becomes 3 and resets to 0.
        int position = (int) RoomHomeFragment.getPromoItemsLayout(h1.owner).getTag();
        position++;
        RoomHomeFragment bfi = h1.owner;
        if (position >= RoomHomeFragment.getPromoItemsLayout(bfi).getChildCount()) {
            position = 0;
        }
        RoomHomeFragment.getPromoItemsLayout(bfi).setTag(position);
        // A single child has nothing to switch to, so no new tick is posted. Removing pending
        // callbacks first keeps at most one queued.
        if (RoomHomeFragment.getPromoItemsLayout(bfi).getChildCount() > 1) {
            RoomHomeFragment.getPromoItemsLayout(bfi).removeCallbacks(bfi.promoScroller);
            RoomHomeFragment.getPromoItemsLayout(bfi).post(bfi.promoScroller);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
