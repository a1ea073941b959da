/*
 * Android drawable that draws an animated circular progress arc, with an optional arrowhead at its
 * end. A single ValueAnimator running from 0 to 1 drives it through the listeners attached in the
 * constructor. updateAnimationState turns the animated fraction into trim and rotation values held
 * in the shared ProgressState, and draw reads that state on each frame. start picks either a short
 * pass from the current arc or a full cycle from zero, and stop cancels the animator and zeroes
 * everything.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import java.util.Objects;

public final class CircularProgressDrawable extends Drawable implements Animatable {
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final EasingInterpolator TRIM_INTERPOLATOR = new EasingInterpolator();
    public static final int[] COLORS = new int[]{-16777216};
    /**
     * Whole-drawable rotation in degrees, applied around the centre of the bounds in draw.
     */
    public float rotation;
    public final Resources resources;
    public ValueAnimator animator;
    /**
     * Cycle offset added to the fraction before it is turned into degrees in updateAnimationState.
     */
    public float startRotation;
    /**
     * Selects the restart branch of updateAnimationState; start sets it when an arc is still
     * visible.
     */
    public boolean restart;
    public final ProgressState state;

    public CircularProgressDrawable(final Context context) {
        this.resources = Objects.requireNonNull(context).getResources();
        (this.state = new ProgressState()).colors = CircularProgressDrawable.COLORS;
        // This also sets currentColor, so colors must be assigned before it.
        this.state.setColorIndex(0);
        this.state.strokeWidth = 2.5f;
        this.state.paint.setStrokeWidth(2.5f);
        this.invalidateSelf();
        final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(new ProgressUpdateListener(this, this.state));
        // A repeat count of -1 makes the animator repeat until it is cancelled.
        animator.setRepeatCount(-1);
        animator.setRepeatMode(1);
        animator.setInterpolator(CircularProgressDrawable.LINEAR_INTERPOLATOR);
        animator.addListener(new ProgressAnimatorListener(this, this.state));
        this.animator = animator;
    }

    public static void updateColor(final float interpolatedTime, final ProgressState progressState) {
        // In the last quarter of a cycle the color blends toward the next one.
        if (interpolatedTime > 0.75f) {
            // Maps 0.75..1 onto 0..1; at 0.875 the fraction is 0.5, so a channel going from 0 to
            // 200 becomes 100.
            final float fraction = (interpolatedTime - 0.75f) / 0.25f;
            final int startColor = progressState.colors[progressState.colorIndex];
            // Wraps to index 0 after the last color; with only one color, that color blends into
            // itself.
            final int endColor = progressState.colors[(progressState.colorIndex + 1) % progressState.colors.length];
            final int startA = startColor >> 24 & 0xFF;
            final int startR = startColor >> 16 & 0xFF;
            final int startG = startColor >> 8 & 0xFF;
            final int startB = startColor & 0xFF;
            // Each ARGB channel is interpolated on its own and shifted back into place; addition
            // binds tighter than the shifts, and the shifts bind tighter than the ors.
            progressState.currentColor = (startB + (int)(fraction * ((endColor & 0xFF) - startB)) | startA + (int)(((endColor >> 24 & 0xFF) - startA) * fraction) << 24 | startR + (int)(((endColor >> 16 & 0xFF) - startR) * fraction) << 16 | startG + (int)(((endColor >> 8 & 0xFF) - startG) * fraction) << 8);
        }
        else {
            progressState.currentColor = progressState.colors[progressState.colorIndex];
        }
    }

    public final void updateAnimationState(final float interpolatedTime, final ProgressState progressState, final boolean lastFrame) {
        if (this.restart) {
            updateColor(interpolatedTime, progressState);
            // Next step up in units of 0.8: with startAngle 1.0, floor(1.25) + 1 gives 2.
            final float targetRotation = (float)(Math.floor(progressState.startAngle / 0.8f) + 1.0);
            // The tail moves from startTrimStart toward a point 0.01 short of the fixed head, so
            // the arc collapses.
            progressState.startTrim = (progressState.startTrimEnd - 0.01f - progressState.startTrimStart) * interpolatedTime + progressState.startTrimStart;
            progressState.endTrim = progressState.startTrimEnd;
            progressState.rotation = MathHelper.blend(targetRotation, progressState.startAngle, interpolatedTime, progressState.startAngle);
        }
        else if (interpolatedTime != 1.0f || lastFrame) {
            final float startAngle = progressState.startAngle;
            float startTrim;
            float endTrim;
            if (interpolatedTime < 0.5f) {
                startTrim = progressState.startTrimStart;
                // First half: the tail stays still while the head extends, giving an arc length,
                // in turns, of 0.01 plus 0.79 times the eased value.
                endTrim = CircularProgressDrawable.TRIM_INTERPOLATOR.getInterpolation(interpolatedTime / 0.5f) * 0.79f + 0.01f + startTrim;
            }
            else {
                endTrim = progressState.startTrimStart + 0.79f;
                // Second half: the head is held 0.79 past startTrimStart while the tail catches
                // up, leaving 0.01 plus 0.79 times one minus the eased value.
                startTrim = endTrim - ((1.0f - CircularProgressDrawable.TRIM_INTERPOLATOR.getInterpolation((interpolatedTime - 0.5f) / 0.5f)) * 0.79f + 0.01f);
            }
            // Advances the arc's own rotation by 0.21 of a turn over one cycle.
            final float groupRotation = 0.20999998f * interpolatedTime + startAngle;
            // 216 degrees per unit of fraction; with startRotation 0 and a fraction of 0.5, the
            // canvas turns 108 degrees.
            final float drawableRotation = (interpolatedTime + this.startRotation) * 216.0f;
            progressState.startTrim = startTrim;
            progressState.endTrim = endTrim;
            progressState.rotation = groupRotation;
            this.rotation = drawableRotation;
        }
    }

    @Override
    public final void draw(final Canvas canvas) {
        final Rect bounds = this.getBounds();
        canvas.save();
        canvas.rotate(this.rotation, bounds.exactCenterX(), bounds.exactCenterY());
        final RectF oval = this.state.oval;
        float radius = this.state.arrowScale;
        radius += this.state.strokeWidth / 2.0f;
        // Without a positive arrowScale, the circle fills the bounds but leaves room for half the
        // stroke or half the arrow width, whichever is larger; 100 by 100 bounds with stroke 2.5
        // and no arrow give a radius of 48.75.
        if (this.state.arrowScale <= 0.0f) {
            radius = Math.min(bounds.width(), bounds.height()) / 2.0f - Math.max(this.state.arrowWidth * this.state.arrowRatio / 2.0f, this.state.strokeWidth / 2.0f);
        }
        oval.set(bounds.centerX() - radius, bounds.centerY() - radius, bounds.centerX() + radius, bounds.centerY() + radius);
        // Trims and rotation are in turns; startTrim 0.1, endTrim 0.5 and rotation 0.25 give a
        // start of 126 degrees and a sweep of 144 degrees.
        final float startAngle = (this.state.startTrim + this.state.rotation) * 360.0f;
        final float sweepAngle = (this.state.endTrim + this.state.rotation) * 360.0f - startAngle;
        final Paint paint = this.state.paint;
        paint.setColor(this.state.currentColor);
        paint.setAlpha(this.state.alpha);
        final float inset = this.state.strokeWidth / 2.0f;
        // The background circle sits half a stroke inside the arc's path; the inset is undone
        // before drawArc.
        oval.inset(inset, inset);
        canvas.drawCircle(oval.centerX(), oval.centerY(), oval.width() / 2.0f, this.state.circlePaint);
        oval.inset(-inset, -inset);
        canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
        if (this.state.arrowShow) {
            if (this.state.arrowPath == null) {
                (this.state.arrowPath = new Path()).setFillType(Path.FillType.EVEN_ODD);
            }
            else {
                this.state.arrowPath.reset();
            }
            final float ovalRadius = Math.min(oval.width(), oval.height()) / 2.0f;
            final float arrowInset = this.state.arrowWidth * this.state.arrowRatio / 2.0f;
            this.state.arrowPath.moveTo(0.0f, 0.0f);
            this.state.arrowPath.lineTo(this.state.arrowWidth * this.state.arrowRatio, 0.0f);
            this.state.arrowPath.lineTo(this.state.arrowWidth * this.state.arrowRatio / 2.0f, this.state.arrowHeight * this.state.arrowRatio);
            // Puts the triangle at the oval's right edge, half a stroke below the centre line; the
            // rotation below then swings it round to the arc's end.
            this.state.arrowPath.offset(oval.centerX() + ovalRadius - arrowInset, oval.centerY() + this.state.strokeWidth / 2.0f);
            this.state.arrowPath.close();
            final Paint arrowPaint = this.state.arrowPaint;
            arrowPaint.setColor(this.state.currentColor);
            arrowPaint.setAlpha(this.state.alpha);
            canvas.save();
            // Rotating by the arc's end angle keeps the arrow on the head of the arc.
            canvas.rotate(startAngle + sweepAngle, oval.centerX(), oval.centerY());
            canvas.drawPath(this.state.arrowPath, arrowPaint);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    public final int getAlpha() {
        return this.state.alpha;
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final boolean isRunning() {
        return this.animator.isRunning();
    }

    @Override
    public final void setAlpha(final int alpha) {
        this.state.alpha = alpha;
        this.invalidateSelf();
    }

    @Override
    public final void setColorFilter(final ColorFilter colorFilter) {
        // Only the arc paint receives the filter.
        this.state.paint.setColorFilter(colorFilter);
        this.invalidateSelf();
    }

    @Override
    public final void start() {
        this.animator.cancel();
        // Captures the current trim and rotation as the starting point for the restart branch.
        final float trimStart = (this.state.startTrimStart = this.state.startTrim);
        final float trimEnd = (this.state.startTrimEnd = this.state.endTrim);
        this.state.startAngle = this.state.rotation;
        // A visible arc first gets a 666 ms restart pass; an empty arc instead starts a full 1332
        // ms cycle from zero.
        if (trimEnd != trimStart) {
            this.restart = true;
            this.animator.setDuration(666L);
            this.animator.start();
        }
        else {
            this.state.setColorIndex(0);
            this.state.startTrimStart = 0.0f;
            this.state.startTrimEnd = 0.0f;
            this.state.startAngle = 0.0f;
            this.state.startTrim = 0.0f;
            this.state.endTrim = 0.0f;
            this.state.rotation = 0.0f;
            this.animator.setDuration(1332L);
            this.animator.start();
        }
    }

    @Override
    public final void stop() {
        this.animator.cancel();
        this.rotation = 0.0f;
        if (this.state.arrowShow) {
            this.state.arrowShow = false;
        }
        this.state.setColorIndex(0);
        this.state.startTrimStart = 0.0f;
        this.state.startTrimEnd = 0.0f;
        this.state.startAngle = 0.0f;
        this.state.startTrim = 0.0f;
        this.state.endTrim = 0.0f;
        this.state.rotation = 0.0f;
        this.invalidateSelf();
    }

    /**
     * Mutable drawing state shared by the drawable, the listeners it is passed to, and draw.
     */
    public static final class ProgressState
    {
        public final RectF oval;
        public final Paint paint;
        public final Paint arrowPaint;
        public final Paint circlePaint;
        public float startTrim;
        public float endTrim;
        public float rotation;
        public float strokeWidth;
        public int[] colors;
        public int colorIndex;
        public float startTrimStart;
        public float startTrimEnd;
        public float startAngle;
        public int arrowWidth;
        public int arrowHeight;
        public float arrowRatio;
        /**
         * A positive value fixes the arc radius; otherwise draw fits the circle to the bounds.
         */
        public float arrowScale;
        public boolean arrowShow;
        public int alpha;
        public Path arrowPath;
        public int currentColor;

        public ProgressState() {
            this.oval = new RectF();
            this.paint = new Paint();
            this.arrowPaint = new Paint();
            this.circlePaint = new Paint();
            this.startTrim = 0.0f;
            this.endTrim = 0.0f;
            this.rotation = 0.0f;
            // The drawable's constructor overrides this with 2.5.
            this.strokeWidth = 5.0f;
            this.arrowRatio = 1.0f;
            this.alpha = 255;
            this.paint.setStrokeCap(Paint.Cap.SQUARE);
            this.paint.setAntiAlias(true);
            this.paint.setStyle(Paint.Style.STROKE);
            this.arrowPaint.setStyle(Paint.Style.FILL);
            this.arrowPaint.setAntiAlias(true);
            this.circlePaint.setColor(0);
        }

        /**
         * colors must already be set and index must lie within it, or this throws.
         */
        public final void setColorIndex(final int index) {
            this.colorIndex = index;
            this.currentColor = this.colors[this.colorIndex];
        }
    }
}
