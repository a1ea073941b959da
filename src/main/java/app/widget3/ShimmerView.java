/*
 * Draws a rounded rectangle filled with a bright band, tilted 20 degrees, that sweeps across the
 * view and repeats. The constructor builds an endless linear animator whose updates only request a
 * redraw. onDraw reads the animator's current value to place the gradient, using the shader and
 * bounds that onSizeChanged sets. The animator starts on attach or on becoming visible, and is
 * canceled on detach or when hidden.
 */
package app.widget3;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.common.ReadTracker;

import unnamed.Dimens;
import unnamed.StateHelpers;

/**
 * @apiNote 闪光部件
 */
public class ShimmerView extends View {
    public final Paint paint = new Paint();

    public static final int DEFAULT_ZERO = 0;

    public ValueAnimator animator = null;

    public final int[] colors = new int[]{
            0x00ffffff,  // 透明
            0xa0ffffff,  // 白色
            0xa0ffffff,  // 白色
            0x00ffffff};  // 透明

    /**
     * Transparent at 25% of the width, rising to the bright center and back to transparent at 75%;
     * the two middle stops almost meet, which gives a sharp bright line down the middle of the
     * band.
     */
    public final float[] stops = new float[]{
            0.25f,
            0.4995f,
            0.5001f,
            0.75f,
    };

    public final Matrix matrix = new Matrix();
    public final RectF bounds = new RectF();

    public ShimmerView( Context context) {
        this(context, null);
    }

    public ShimmerView( Context context,  AttributeSet attrs) {
        this(context, attrs, DEFAULT_ZERO);
    }

    public ShimmerView( Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        boolean b = false;
        if (animator != null) {
            b = animator.isStarted();
            animator.cancel();
            animator.removeAllUpdateListeners();
        }

        int duration = 1300;
        // The value runs linearly from 0 to 1.625 in each 1300 ms cycle and starts over; the 500
        // ms delay is applied when the animator is started.
        animator = ValueAnimator.ofFloat(0, 1.625f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.setStartDelay(500);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate( ValueAnimator valueAnimator) {
                postInvalidateOnAnimation();
            }
        });

        if (b) {
            animator.start();
        }
    }

    public final void startAnimator() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The isStarted check keeps attach and visibility calls from restarting an animation that
        // is already running.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onAttachedToWindow();
        startAnimator();
    }

    @Override
    public final void onDetachedFromWindow() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public final void onDraw( Canvas canvas) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDraw(canvas);
        //offset & deg
        float deg = 20;
        float slope = (float) Math.tan(Math.toRadians(deg));

        RectF bounds = this.bounds;
        // Start position left of the view: its width plus the horizontal shift the tilt gives over
        // its height, so for 300 by 100, l is -300 - 36.4 = -336.4.
        float l = -bounds.width() - bounds.height() * slope;

        float percent = 0;
        if (animator != null) {
            percent = (float) animator.getAnimatedValue();
        }

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        float t = StateHelpers.scaleAndOffset(bounds.height() * slope + bounds.width(), l, percent, l);
        Matrix matrix = this.matrix;
        matrix.reset();
        // Rotation about the center comes first and the translation after it, so the band moves
        // along the screen's x axis rather than the tilted one.
        matrix.setRotate(deg, bounds.width() / 2, bounds.height() / 2);
        matrix.postTranslate(t, 0);
        // The shader comes from onSizeChanged; only its matrix changes on each frame.
        paint.getShader().setLocalMatrix(matrix);
        int r = (int) Dimens.cornerRadius;
        canvas.drawRoundRect(bounds, r, r, paint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onSizeChanged(w, h, oldw, oldh);
        LinearGradient shader = new LinearGradient(
                0, 0, w, 0, colors, stops, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        bounds.set(0, 0, w, h);
    }


    @Override
    public final void onVisibilityChanged( View changedView, int visibility) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onVisibilityChanged(changedView, visibility);

        // INVISIBLE and GONE both cancel the sweep, also when the change came from an ancestor.
        if (visibility != View.VISIBLE) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (animator != null) {
                animator.cancel();
            }
        } else {
            startAnimator();
        }
    }
}
