/*
 * Listens to a view animation and, when it ends, posts the owning item holder's ticker onto that
 * holder's root view. The start and repeat callbacks only update the shared ReadTracker counter.
 */
package app.gift.ui;

import android.view.animation.Animation;

import app.common.ReadTracker;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final GiftPopupLayout.ItemHolder owner;

    public AnimationEndListener(GiftPopupLayout.ItemHolder holder) {
        owner = holder;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        GiftPopupLayout.ItemHolder holder = owner;
        // Posting queues the ticker on the view's message queue, so it runs after this end
        // callback has returned.
        holder.rootView.post(holder.ticker);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
