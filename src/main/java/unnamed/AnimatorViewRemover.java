/*
 * Watches one animation of an ImageView that belongs to a FloatingAnimator. When the animation
 * ends or is cancelled, it schedules removal 100 ms later on the owner's container: the view is
 * detached from that container and added back to the owner's pool. The removed flag is this
 * listener's own state and keeps the removal to one run.
 */
package unnamed;

import android.animation.Animator;
import android.widget.ImageView;

import app.common.ReadTracker;

public final class AnimatorViewRemover implements Animator.AnimatorListener {

    public final ImageView imageView;
    public final FloatingAnimator owner;
    /**
     * Once true, later remove calls return at once, and it is never reset. One listener instance
     * therefore serves a single animation run; reusing it would skip the removal.
     */
    private boolean removed;

    public AnimatorViewRemover(FloatingAnimator owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    // Detaches the animated view and returns it to the pool for reuse.
    final void remove() {
        if (removed) {
            return;
        }
        removed = true;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int mode = FloatingAnimator.DEFAULT_SIZE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The view is detached before it is pooled, so the pool never receives a view that still
        // has this container as its parent.
        owner.container.removeView(imageView);
        owner.pool.add(imageView);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // End and cancel both remove after 100 ms; if both fire, remove only detaches and pools
        // the view once.
        owner.container.postDelayed(this::remove, 100L);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        owner.container.postDelayed(this::remove, 100L);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
