/*
 * A Runnable that animates the given view to a final value of 0 over 1000 ms with a linear
 * interpolator, then removes it from the gift layout's container. The removal happens in the
 * listener's onDetach, which receives the view. The listener's other callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.LinearInterpolator;

import gift.GiftLayout;

import app.common.ReadTracker;

public final class RemoveViewTask implements Runnable
{
    public final GiftLayout giftLayout;
    public final View view;

    public RemoveViewTask(GiftLayout giftLayout, View targetView)
    {
        this.giftLayout = giftLayout;
        this.view = targetView;
    }

    @Override
    public final void run()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ViewAnimator viewAnimator = ViewAnimatorFactory.create(view);
        viewAnimator.setInterpolator(new LinearInterpolator());
        viewAnimator.setFinalValue(0.0F);
        viewAnimator.setDuration(1000L);
        viewAnimator.setListener(new AnimationListener() {
            @Override
            public final void onAttach(View view2) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }

            @Override
            public final void onDetach(View view2) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                GiftLayout giftLayout = RemoveViewTask.this.giftLayout;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Removes the view passed to the callback rather than the captured field, so the
                // view reported by the animator is the one taken out.
                giftLayout.giftContainer.removeView(view2);
            }

            @Override
            public final void onReset() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
        });
        viewAnimator.start();
    }
}
