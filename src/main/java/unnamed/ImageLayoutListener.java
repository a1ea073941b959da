/*
 * Starts the flight animation for one added ImageView on the first layout pass where it has a
 * nonzero measured size. It turns the target cell from ImageAddTask into a translation relative to
 * the view's on-screen position. It then runs a 1700 ms animator on alpha, scale and translation,
 * handing the owner and view to AnimatorViewRemover as the listener.
 */
package unnamed;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import app.common.ReadTracker;

public final class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ImageAddTask task;
    public final ImageView imageView;

    public ImageLayoutListener(ImageAddTask animator, ImageView imageView) {
        this.task = animator;
        this.imageView = imageView;
    }

    @Override
    public final void onGlobalLayout() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ImageView view = imageView;

        // Passes with zero size are ignored; removing the listener makes the animation start only
        // once per view.
        if (view.getMeasuredHeight() > 0 && view.getMeasuredWidth() > 0) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            int[] location = new int[2];
            view.getLocationOnScreen(location);

            ImageAddTask info = task;
            // The target is a square cell of side containerWidth, centred: with startX 300, screen
            // x 490, width 200 and DEFAULT_SIZE 300 px, (200 - 300) / 2 = -50, so translationX =
            // 300 - 490 - 50 = -240. Y also uses containerWidth.
            int translationX = info.startX - location[0] + (info.containerWidth - FloatingAnimator.DEFAULT_SIZE) / 2;
            int translationY = info.startY - location[1] + (info.containerWidth - FloatingAnimator.DEFAULT_SIZE) / 2;
            FloatingAnimator owner = info.owner;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            owner.getClass();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            // Keyframe fractions are of 1700 ms: the view fades in by 204 ms, holds, then fades
            // out over the last 204 ms.
            PropertyValuesHolder alpha = PropertyValuesHolder.ofKeyframe(View.ALPHA,
                Keyframe.ofFloat(0.0f, 0.0f),
                Keyframe.ofFloat(0.12f, 1.0f),
                Keyframe.ofFloat(0.88f, 1.0f),
                Keyframe.ofFloat(1.0f, 0.0f)
            );

            // Pops to 1.3x at 306 ms, settles to 1x, shrinks to 0.8x, then ends at 0.3x.
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0.0f, 0.0f),
                Keyframe.ofFloat(0.18f, 1.3f),
                Keyframe.ofFloat(0.3f, 1.0f),
                Keyframe.ofFloat(0.35f, 1.0f),
                Keyframe.ofFloat(0.7f, 0.8f),
                Keyframe.ofFloat(0.76f, 0.8f),
                Keyframe.ofFloat(1.0f, 0.3f)
            );

            PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0.0f, 0.0f),
                Keyframe.ofFloat(0.18f, 1.3f),
                Keyframe.ofFloat(0.3f, 1.0f),
                Keyframe.ofFloat(0.35f, 1.0f),
                Keyframe.ofFloat(0.7f, 0.8f),
                Keyframe.ofFloat(0.76f, 0.8f),
                Keyframe.ofFloat(1.0f, 0.3f)
            );

            // The view stays in place until 595 ms (0.35), then moves linearly to the target.
            PropertyValuesHolder translationXAnim = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                Keyframe.ofFloat(0.0f, 0.0f),
                Keyframe.ofFloat(0.35f, 0.0f),
                Keyframe.ofFloat(1.0f, (float) translationX)
            );

            PropertyValuesHolder translationYAnim = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y,
                Keyframe.ofFloat(0.0f, 0.0f),
                Keyframe.ofFloat(0.35f, 0.0f),
                Keyframe.ofFloat(1.0f, (float) translationY)
            );

            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, alpha, scaleX, scaleY, translationXAnim, translationYAnim);
            animator.setDuration(1700L);
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new AnimatorViewRemover(owner, view));
            animator.start();
        }
    }
}
