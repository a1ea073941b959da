/*
 * Draws a countdown ring over a TextView2. start sets the duration and hands run to a background
 * executor; run advances angle by degreeStep on a fixed schedule and requests redraws. onDraw
 * fills a round track, draws the remaining arc from the top of the circle and shows the whole
 * seconds still left. The worker and the UI thread share angle through synchronized accessors. The
 * loop ends when stopped is set or when a newer start bumps generation.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ysl.talk.R;

import app.badge.TextView2;

import app.runtime.CallCounter;
import app.runtime.AppRuntime;

import unnamed.DimenUtils;
import unnamed.DownloadExecutors;
import unnamed.LogTask;

public class RingProgressView extends TextView2 implements Runnable {
    public final float degreeStep;
    public final Paint paint;
    public final PaintFlagsDrawFilter drawFilter;
    public final int strokeInset;
    public final int progressColor;
    public final int trackColor;
    public final RectF outerRect;
    public final RectF innerRect;

    /**
     * Duration in seconds; it also caps the number shown in onDraw.
     */
    public int totalSeconds = 2;
    public int viewWidth;
    public int viewHeight;
    public float angle = 0f;
    /**
     * Milliseconds per step, computed as 8 degrees times the duration in ms over 360; for 2 s that
     * is 44.4 ms, so 45 steps cover the full circle.
     */
    public float frameInterval;

    public volatile boolean stopped = false;
    private volatile int generation;
    /**
     * Set by onDraw and consumed by run, so at most one postInvalidate is queued per drawn frame,
     * and run requests none until onDraw has run once.
     */
    public boolean needsRedraw = false;
    /**
     * Starts at a value the count does not normally reach, so the first draw sets the text.
     */
    public int lastShownValue = 999999;

    public RingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        degreeStep = 8f;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(DimenUtils.dpToPx(3f));
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        strokeInset = DimenUtils.dpToPx(2f);
        progressColor = AppRuntime.getColorById(R.color.ie);
        trackColor = AppRuntime.getColorById(R.color.g7);
        outerRect = new RectF(0, 0, DimenUtils.dpToPx(35f), DimenUtils.dpToPx(35f));
        // Initial 35 dp bounds, replaced in onMeasure with the measured size.
        innerRect = new RectF(strokeInset, strokeInset, DimenUtils.dpToPx(35f) - strokeInset, DimenUtils.dpToPx(35f) - strokeInset);
    }

    private synchronized float getAngle() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return angle;
    }

    private synchronized void setAngle(float value) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        angle = value;
    }

    public void start(int durationSeconds) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        totalSeconds = durationSeconds;
        frameInterval = degreeStep * totalSeconds * 1000f / 360f;

        setText(totalSeconds + "");
        setAngle(0f);
        setVisibility(View.VISIBLE);
        // Stopped is cleared before the loop starts, and a new generation makes any earlier loop
        // exit.
        stopped = false;
        generation++;
        DownloadExecutors.getInstance().execute(this);
    }

    public void stop() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        stopped = true;
    }

    @Override
    public void onAttachedToWindow() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onAttachedToWindow();
        // Reattaching clears stopped and rewinds the ring but does not relaunch run; only start
        // does that.
        stopped = false;
        setAngle(0f);
    }

    @Override
    public void onDetachedFromWindow() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onDetachedFromWindow();
        stopped = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        needsRedraw = true;

        // Seconds left, rounded up. With 2 s total, angle 0 shows 2 (capped at totalSeconds), angle 180
        // shows 2, and angle 360 shows 1.
        int progress = Math.min(totalSeconds, (int) ((1f - getAngle() / 360f) * totalSeconds) + 1);
        if (lastShownValue != progress) {
            setText(progress + "");
            lastShownValue = progress;
        }

        canvas.setDrawFilter(drawFilter);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(trackColor);
        // The track is a filled rounded rect whose radii are half the width and height, which
        // makes a circle when the view is square.
        canvas.drawRoundRect(outerRect, viewWidth / 2, viewHeight / 2, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(progressColor);
        float sweep = getAngle();
        // The arc starts at the top (270°) plus the elapsed angle and sweeps the remaining 360
        // minus angle degrees, so it is a full ring at 0 and empty at 360.
        canvas.drawArc(innerRect, sweep + 270f, 360f - sweep, false, paint);

        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        outerRect.set(0, 0, viewWidth, viewHeight);
        innerRect.set(strokeInset, strokeInset, viewWidth - strokeInset, viewHeight - strokeInset);
    }

    @Override
    public void run() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        long startTime = System.currentTimeMillis();
        long frame = 0;
        // Captured once, so a later start, which increments generation, ends this loop.
        final int myGeneration = generation;

        while (!stopped && myGeneration == generation) {
            if (getVisibility() == View.VISIBLE) {
                if (needsRedraw) {
                    needsRedraw = false;
                    postInvalidate();
                }

                // The angle advances only while the view is visible, but frame keeps counting, so
                // time spent hidden is not caught up.
                setAngle(getAngle() + degreeStep);
                if (getAngle() >= 360f) {
                    // The angle is held at 360, and LogTask is posted on every frame in which it
                    // has reached 360, until the loop ends.
                    setAngle(360f);
                    post(new LogTask(this, 14));
                }
            }

            frame++;
            try {
                long elapsed = System.currentTimeMillis() - startTime;
                // Sleeps until frame × frameInterval ms after the start. For example, at frame 3
                // with 44.4 ms steps and 100 ms elapsed, it sleeps 33 ms. Delays of 5 ms or less,
                // including negative ones when the loop is behind, skip the sleep. Exceptions,
                // including interrupts, are swallowed and the loop continues.
                long delay = (long) (frame * frameInterval - elapsed);
                if (delay > 5) {
                    Thread.sleep(delay);
                }
            } catch (Exception ignored) {
            }
        }
    }

    public void cancel() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        stop();
    }
}
