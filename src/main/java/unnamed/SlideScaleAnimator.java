/*
 * Slides, scales and fades a view along an axis or diagonal chosen by its type. prepare hides the
 * view and, in a posted runnable, picks a pivot, a scroll offset and a collapsed scale from the
 * measured size. postAnimation posts a reveal that runs from those offsets back to zero. animateIn
 * runs the opposite path, from shown to hidden. The offset fields and applyScale are shared state
 * between this class, StartAnimationTask and StartAnimationUpdater.
 */
package unnamed;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

public final class SlideScaleAnimator extends ViewTransition {

    /**
     * Read by StartAnimationUpdater through the slide. IntEvaluator returns start +
     * fraction*(end-start) truncated to int.
     */
    public final IntEvaluator evaluator = new IntEvaluator();
    /**
     * Scroll position of the hidden state. prepare's posted runnable sets it and both animations
     * read it, so it stays 0 until that runnable has run.
     */
    public int offsetX;
    public int offsetY;

    public SlideScaleAnimator(View view, int duration, int type) {
        super(view, duration, type);
    }

    @Override
    public final void animateIn() {
        // If the started flag is set nothing runs; this method never sets the flag itself.
        if (this.started) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.removeAllListeners();
        animator.addListener(new SlideAnimatorListener(this));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator updatedAnimator) {
                float fraction = updatedAnimator.getAnimatedFraction();
                // Per frame, alpha goes from 1 to 0, the scroll goes from 0 to the offsets and
                // scale goes from 1 to 0. For example, fraction 0.5 with offsetX 200 scrolls to x
                // = 100 at half scale.
                view.setAlpha(1.0F - fraction);
                int x = evaluator.evaluate(fraction, 0, offsetX);
                int y = evaluator.evaluate(fraction, 0, offsetY);
                view.scrollTo(x, y);
                applyScale(SlideScaleAnimator.this, 1.0F - fraction);
            }
        });
        // Uses the same duration and interpolator as the reveal in StartAnimationTask.
        animator.setDuration(duration).setInterpolator(new SlideInterpolator());
        animator.start();
    }

    @Override
    public final void postAnimation() {
        // The reveal is posted rather than started here. If prepare was called first, its runnable
        // is queued ahead, so the offsets are set before the reveal reads them.
        view.post(new StartAnimationTask(this));
    }

    @Override
    public final void prepare() {
        // Made transparent at once, so the view does not show before the posted setup moves and
        // collapses it.
        view.setAlpha(0.0F);
        // Posted so the measured width and height are read on a later pass instead of right away.
        view.post(new Runnable() {
            @Override
            public final void run() {
                switch (SlideDirection.fromType(type)) {
                    // Pivot on the left edge at mid-height, shift by the full width and collapse
                    // horizontally. For example, width 200 gives offsetX 200 and offsetY 0.
                    case 13:
                        view.setPivotX(0.0F);
                        view.setPivotY((float) (view.getMeasuredHeight() / 2));
                        offsetX = view.getMeasuredWidth();
                        offsetY = 0;
                        view.setScaleX(0.0F);
                        break;
                    // The corner types 14, 16, 18 and 20 pivot at a corner, offset both axes by
                    // the measured size and collapse both axes. The offset is positive on an axis
                    // whose pivot sits at 0 and negative where it sits at the far edge.
                    case 14:
                        view.setPivotX(0.0F);
                        view.setPivotY(0.0F);
                        offsetX = view.getMeasuredWidth();
                        offsetY = view.getMeasuredHeight();
                        view.setScaleX(0.0F);
                        view.setScaleY(0.0F);
                        break;
                    // Pivot at top center, offset by the height and collapse vertically. offsetX
                    // is not assigned, so it keeps its earlier value, 0 on a new instance.
                    case 15:
                        view.setPivotX((float) (view.getMeasuredWidth() / 2));
                        view.setPivotY(0.0F);
                        offsetY = view.getMeasuredHeight();
                        view.setScaleY(0.0F);
                        break;
                    case 16:
                        view.setPivotX((float) view.getMeasuredWidth());
                        view.setPivotY(0.0F);
                        offsetX = -view.getMeasuredWidth();
                        offsetY = view.getMeasuredHeight();
                        view.setScaleX(0.0F);
                        view.setScaleY(0.0F);
                        break;
                    // Pivot on the right edge at mid-height with a negative width offset. offsetY
                    // keeps its earlier value.
                    case 17:
                        view.setPivotX((float) view.getMeasuredWidth());
                        view.setPivotY((float) (view.getMeasuredHeight() / 2));
                        offsetX = -view.getMeasuredWidth();
                        view.setScaleX(0.0F);
                        break;
                    case 18:
                        view.setPivotX((float) view.getMeasuredWidth());
                        view.setPivotY((float) view.getMeasuredHeight());
                        offsetX = -view.getMeasuredWidth();
                        offsetY = -view.getMeasuredHeight();
                        view.setScaleX(0.0F);
                        view.setScaleY(0.0F);
                        break;
                    // Pivot at bottom center with a negative height offset. offsetX keeps its
                    // earlier value.
                    case 19:
                        view.setPivotX((float) (view.getMeasuredWidth() / 2));
                        view.setPivotY((float) view.getMeasuredHeight());
                        offsetY = -view.getMeasuredHeight();
                        view.setScaleY(0.0F);
                        break;
                    case 20:
                        view.setPivotX(0.0F);
                        view.setPivotY((float) view.getMeasuredHeight());
                        offsetX = view.getMeasuredWidth();
                        offsetY = -view.getMeasuredHeight();
                        view.setScaleX(0.0F);
                        view.setScaleY(0.0F);
                        break;
                    // Any other type leaves pivot, scale and offsets unchanged.
                    default:
                        break;
                }
                // Moves the content to the chosen offsets. With offsetX 200, for example, the
                // content starts displaced by the full width.
                view.scrollTo(offsetX, offsetY);
            }
        });
    }

    public static void applyScale(SlideScaleAnimator slide, float scale) {
        // Scales only the axes that prepare collapsed for this type, so the other axis keeps its
        // size. A type with no case is not scaled at all.
        switch (SlideDirection.fromType(slide.type)) {
            case 13:
            case 17:
                slide.view.setScaleX(scale);
                break;
            case 14:
            case 16:
            case 18:
            case 20:
                slide.view.setScaleX(scale);
                slide.view.setScaleY(scale);
                break;
            case 15:
            case 19:
                slide.view.setScaleY(scale);
                break;
        }
    }
}
