/*
 * Runs on the container's thread to place one floating image. It takes the first pooled ImageView
 * or builds a new one, clears any transform or alpha left from earlier use, adds it centred at
 * DEFAULT_SIZE, and starts loading the URL into it. The animation starts later, from
 * ImageLayoutListener, once the view has been measured.
 */
package unnamed;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.common.RcApplication;
import app.common.ReadTracker;

public final class ImageAddTask implements Runnable {

    public final FloatingAnimator owner;
    public final int startX;
    public final int startY;
    public final int containerWidth;
    public final String url;

    public ImageAddTask(FloatingAnimator floatingAnimator, int i, int i2, int i3, String str) {
        this.owner = floatingAnimator;
        this.startX = i;
        this.containerWidth = i2;
        this.startY = i3;
        this.url = str;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FloatingAnimator animator = this.owner;
        animator.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        ImageView imageView = null;
        // Locking the pool keeps the isEmpty check and the removal atomic against other threads
        // using the same list.
        synchronized (animator.pool) {
            if (!animator.pool.isEmpty()) {
                imageView = (ImageView) animator.pool.remove(0);
            }
        }

        if (imageView == null) {
            imageView = new ImageView(RcApplication.getInstance());
        }

        imageView.setTranslationX(0.0f);
        imageView.setTranslationY(0.0f);
        imageView.setImageAlpha(255);
        imageView.setScaleX(1.0f);
        imageView.setScaleY(1.0f);
        imageView.setEnabled(false);
        imageView.setClickable(false);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FloatingAnimator.DEFAULT_SIZE, FloatingAnimator.DEFAULT_SIZE);
        params.gravity = Gravity.CENTER;
        // Registered before addView so the first layout pass after insertion fires the listener.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageLayoutListener(this, imageView));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        animator.container.addView(imageView, params);
        ImageLoader.getInstance().loadInto(this.url, imageView);
    }
}
