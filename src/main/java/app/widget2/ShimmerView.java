/*
 * Draws a shimmer: a soft white band moves across a rounded rectangle, tilted by 20 degrees. A
 * repeating ValueAnimator drives it. Each update invalidates the view, and onDraw turns the
 * current animated value into a horizontal shift of the gradient shader's local matrix.
 * onSizeChanged builds the gradient and the rectangle to match the view size, so drawing depends
 * on a size having been set first. Attach, detach and visibility changes start and stop the
 * animator, so it runs only while the view is attached and visible.
 */
package app.widget2;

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

import app.runtime.CallCounter;

import unnamed.DimenUtils;

public class ShimmerView extends View {

    public final Paint shaderPaint = new Paint();
    public ValueAnimator animator = null;

    /**
     * The outer stops have zero alpha and the inner two are partly opaque white. The band fades
     * from fully transparent to the brightest value and back.
     */
    public final int[] gradientColors = {
            0xffffff,
            0xa0ffffff,
            0xa0ffffff,
            0xffffff
    };

    /**
     * The two middle stops are almost equal, so the brightest part is a thin ridge at the centre,
     * and the band spans the middle half of the gradient width.
     */
    public final float[] gradientPositions = {
            0.25F,
            0.4995F,
            0.5001F,
            0.75F
    };

    public final Matrix shaderMatrix = new Matrix();
    public final RectF shimmerRect = new RectF();

    public ShimmerView(Context context) {
        this(context, null);
    }

    public ShimmerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAnimator();
    }

    private void onAnimationUpdate(ValueAnimator animation) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        invalidate();
    }

    private float interpolate(float min, float max, float value) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Linear mapping: a value of 0 gives min, 1 gives max, and values above 1 go past max.
        return min + value * (max - min);
    }

    private void initAnimator() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        boolean wasRunning = false;

        // Rebuilding keeps the old running state: the old animator is cancelled and loses its
        // listeners, and the new one starts only if the old one had. When called from the
        // constructor the animator is null, so nothing starts here.
        if (animator != null) {
            wasRunning = animator.isStarted();
            animator.cancel();
            animator.removeAllUpdateListeners();
        }

        // The range runs past 1 so the band keeps moving beyond the right edge for the last 0.625
        // of each cycle. That is about 500 ms of every 1300 ms with nothing visible. A repeat
        // count of -1 repeats forever.
        animator = ValueAnimator.ofFloat(0f, 1.625f);
        animator.setRepeatCount(-1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1300L);
        animator.setStartDelay(500L);
        animator.addUpdateListener(this::onAnimationUpdate);

        if (wasRunning) {
            animator.start();
        }
    }

    public void startAnimation() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // isStarted is also true during the start delay, so repeated attach or visibility calls
        // cannot restart a pending or running animation.
        if (animator == null || animator.isStarted()) {
            return;
        }

        animator.start();
    }

    public void stopAnimation() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void onAttachedToWindow() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onDraw(canvas);

        float tiltTan = (float) Math.tan(Math.toRadians(20.0D)); // 20 degree tilt

        RectF rect = shimmerRect;

        // The travel distance adds the horizontal reach of the tilt, tan 20° times the height, so
        // the tilted band fully clears the rectangle at both ends.
        float translateWidth = rect.width() + tiltTan * rect.height();

        // For example, w = 300 and h = 100 give a distance of about 336.4. An animated value of 0
        // gives dx = -336.4, 0.5 gives 0, 1 gives 336.4, and 1.625 gives about 756.9.
        float dx = interpolate(-translateWidth, translateWidth, animator != null ? (float) animator.getAnimatedValue() : 0f);

        Matrix localMatrix = shaderMatrix;
        localMatrix.reset();
        // The shader is rotated about the rectangle's centre first and then shifted, so the shift
        // moves along the screen's x axis rather than the tilted one.
        localMatrix.setRotate(20f, rect.width() / 2f, rect.height() / 2f);
        localMatrix.postTranslate(dx, 0);

        Paint shaderPaint = this.shaderPaint;
        // The shader is the one set in onSizeChanged. Changing its local matrix each frame moves
        // the band without allocating a new gradient.
        shaderPaint.getShader().setLocalMatrix(localMatrix);

        canvas.drawRoundRect(rect, DimenUtils.cornerRadius, DimenUtils.cornerRadius, shaderPaint);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onSizeChanged(w, h, oldw, oldh);

        // The gradient spans exactly the view width, and CLAMP fills everything outside it with
        // the transparent end colour.
        var shader = new LinearGradient(0f, 0f, w, 0f, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
        shaderPaint.setShader(shader);

        shimmerRect.set(0f, 0f, w, h);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onVisibilityChanged(changedView, visibility);
        // Any non-visible state, invisible or gone, stops the animator, and becoming visible
        // starts it again through the same guard.
        if (visibility != View.VISIBLE) {
            stopAnimation();
        } else {
            startAnimation();
        }
    }
}
