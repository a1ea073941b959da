/*
 * Draws a round wheel of equal sectors, one per label, each with its label and an optional bitmap
 * near the rim, and spins it to a chosen sector. setItems fills the parallel labels and images
 * lists, leaving each image slot empty until its asynchronous load arrives; onDraw reads both
 * lists and the current rotation. overTurntable animates rotation with a decelerating animator
 * whose updates redraw the view and whose normal end reports the chosen index to the listener. A
 * new spin or detaching from the window cancels the running one, and a cancelled spin reports
 * nothing.
 */
package widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * A lottery wheel: one sector per prize, each with its image and label, the first sector centred
 * under the pointer at the top. overTurntable spins it several turns and stops with the given
 * sector under the pointer, then tells the listener.
 */
public class WheelView extends View {
    public interface WheelListener {
        void onWheelStop(int index);
    }

    /**
     * Parallel to images: each index is one sector, and labels.size() is the sector count used by
     * both drawing and spinning.
     */
    public final List<String> labels = new ArrayList<>();
    /**
     * One slot per label; a null slot is drawn without a picture until its load arrives.
     */
    public final List<Bitmap> images = new ArrayList<>();
    public final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public final RectF imageBounds = new RectF();
    public WheelListener listener;
    public ValueAnimator animator;
    /**
     * Clockwise canvas rotation in degrees around the wheel centre; 0 puts sector 0 at the top.
     */
    public float rotation;
    private int itemsGeneration;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 12 scaled pixels, so the labels follow the user's font size setting.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setWheelListener(WheelListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> sources, List<String> labels) {
        this.labels.clear();
        this.labels.addAll(labels);
        images.clear();
        // Captured per call: a load that answers after a later setItems sees a different
        // itemsGeneration and drops its bitmap instead of putting it over the new items.
        final int generation = ++itemsGeneration;
        for (int i = 0; i < labels.size(); i++) {
            images.add(null);
        }
        // Only indexes with both a source and a label get a load; extra sources are ignored and
        // labels without one keep a null image.
        for (int i = 0; i < sources.size() && i < labels.size(); i++) {
            final int index = i;
            Glide.with(getContext()).asBitmap().load(sources.get(i)).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (generation == itemsGeneration && index < images.size()) {
                        images.set(index, resource);
                        invalidate();
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        }
        // The new set starts with sector 0 at the top.
        rotation = 0;
        invalidate();
    }

    /** Spins five full turns plus what it takes to bring sector index under the pointer. */
    public void overTurntable(final int index) {
        int count = labels.size();
        // An empty wheel or out-of-range index leaves any running spin alone and never calls the
        // listener.
        if (count == 0 || index < 0 || index >= count) {
            return;
        }
        if (animator != null) {
            // Cancelling sets the old spin's own cancelled flag, so the end event that follows a
            // cancel does not report the old index.
            animator.cancel();
        }
        float sweep = 360f / count;
        // Starting from the angle modulo 360 keeps the same visual position while keeping rotation
        // from growing by five turns with each spin.
        float start = rotation % 360f;
        // With 8 sectors (sweep 45) and index 2: (360 - 90) % 360 = 270, target 2070, which rests
        // at 270; sector 2, drawn 90 clockwise from the top, lands at 90 + 270 = 360, the top.
        // Index 0 gives (360 - 0) % 360 = 0, target 1800.
        float target = 360f * 5 + (360f - index * sweep) % 360f;
        animator = ValueAnimator.ofFloat(start, target);
        animator.setDuration(4000L);
        animator.setInterpolator(new DecelerateInterpolator(2f));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Per-spin flag: onAnimationEnd also runs after a cancel, and this keeps that case
            // silent.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) {
                    listener.onWheelStop(index);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the spin so it no longer redraws or reports a stop once the view is off the
        // window.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = labels.size();
        if (count == 0) {
            return;
        }
        // Uses the smaller side of the padded content area, so the wheel stays round and fits a
        // non-square view.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float radius = size / 2f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / count;
        float imageSize = radius / 3f;
        canvas.save();
        canvas.rotate(rotation, cx, cy);
        for (int i = 0; i < count; i++) {
            // Sector i is centred at i * sweep clockwise from the top.
            float centre = i * sweep;
            sectorPaint.setColor(i % 2 == 0 ? Color.parseColor("#FF7B4DFF") : Color.parseColor("#FFB46BFF"));
            // Canvas arc angles start at 3 o'clock and grow clockwise; subtracting 90 moves zero
            // to the top, and the arc spans half a sweep on each side of the sector centre.
            canvas.drawArc(bounds, centre - sweep / 2f - 90f, sweep, true, sectorPaint);
            canvas.save();
            // Rotating to the sector centre lets the label and image be drawn as if straight above
            // the centre, at 0.78 and 0.7 of the radius, then turned into place.
            canvas.rotate(centre, cx, cy);
            canvas.drawText(labels.get(i), cx, cy - radius * 0.78f, textPaint);
            Bitmap image = images.get(i);
            if (image != null) {
                float top = cy - radius * 0.7f;
                imageBounds.set(cx - imageSize / 2f, top, cx + imageSize / 2f, top + imageSize);
                canvas.drawBitmap(image, null, imageBounds, null);
            }
            canvas.restore();
        }
        canvas.restore();
    }
}
