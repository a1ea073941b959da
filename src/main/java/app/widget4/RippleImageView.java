/*
 * Draws a bitmap as two expanding, fading rings that grow from the image's centered bounds toward
 * the view edge. Geometry is computed on the first draw from the measured width, so the view is
 * treated as square. startAnimation launches a worker thread running run(), which every 40 ms
 * grows each ring, lowers its alpha and restarts rings that hit the edge until stopped is set. The
 * worker writes the rings and alphas that onDraw reads on the UI thread, without locking. When the
 * loop ends, the rings return to their staggered start positions and the thread is either cleared
 * or replaced, depending on whether a restart came in meanwhile.
 */
package app.widget4;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.common.ReadTracker;

import unnamed.ImageLoader;
import unnamed.ImageOptions;

public class RippleImageView extends View implements Runnable {
    public int imageWidth;
    public int imageHeight;
    public Bitmap bitmap;
    public float startLeft;
    public float startRight;
    public float startTop;
    public float startBottom;
    /**
     * Per-tick growth of each ring side in pixels and per-tick alpha drop, both set on the first
     * draw.
     */
    public float growStep;
    public float alphaStep;
    public int imageRes;
    public int decodeWidth;
    public int decodeHeight;
    public int ringSpacing;
    public Thread animThread;
    public int layoutWidth;
    public int layoutHeight;
    /**
     * Starts true, so the first startAnimation call launches a thread; volatile so the worker sees
     * changes made on other threads.
     */
    public volatile boolean stopped;
    /**
     * Resource id of the current bitmap; a change to imageRes makes onDraw reload it.
     */
    public int loadedRes;
    public final Paint paint;
    public final RectF[] rings;
    public final int[] alphas;

    public RippleImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.layoutWidth = 0;
        this.layoutHeight = 0;
        this.stopped = true;
        this.loadedRes = 0;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.rings = new RectF[2];
        this.alphas = new int[2];
    }

    public final void startAnimation() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only a stopped view acts; the lock keeps this thread creation from interleaving with the
        // handoff at the end of run().
        if (this.stopped) {
            synchronized (this) {
                this.stopped = false;
                // If the old worker is still alive and finishing its reset, no new thread is
                // started here; that worker sees stopped false and starts the next one itself.
                if (this.animThread == null || !this.animThread.isAlive()) {
                    this.animThread = new Thread(this);
                    this.animThread.start();
                }
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this.imageRes > 0) {
            // Ring geometry is computed once, on the first draw after layout
            if (this.layoutWidth == 0 || this.layoutHeight == 0) {
                int measuredWidth = getMeasuredWidth();
                // Both axes use the measured width, so a 200 px view with an 80x80 image gives
                // bounds 60,60 to 140,140.
                this.startLeft = (measuredWidth - this.imageWidth) / 2.0f;
                this.startTop = (measuredWidth - this.imageHeight) / 2.0f;
                this.startRight = this.startLeft + ((float) this.imageWidth);
                this.startBottom = this.startTop + ((float) this.imageHeight);
                // 255 / 40: a ring fades out over the same 40 ticks it takes to grow from the
                // image to the edge.
                this.alphaStep = 6.375f;
                // With startLeft 60, each tick moves every side out by 1.5 px, so the outer ring
                // reaches the edge after 40 ticks, about 1.6 s.
                this.growStep = this.startLeft / 40.0f;
                // The second ring starts this far inside the first (30 px in the example), which
                // keeps the two rings out of phase.
                this.ringSpacing = ((int) this.startLeft) / 2;
                for (int i = 0; i < 2; i++) {
                    this.rings[i] = new RectF(this.startLeft + ((float) (this.ringSpacing * i)), this.startTop + ((float) (i * this.ringSpacing)), this.startRight - ((float) (this.ringSpacing * i)), this.startBottom - ((float) (i * this.ringSpacing)));
                    this.alphas[i] = 255 + (i * 127);
                }
                int i2 = measuredWidth;
                this.layoutWidth = i2;
                this.layoutHeight = i2;
            }
            // Reloads when there is no bitmap, it was recycled or imageRes changed; decoding
            // happens on the UI thread inside onDraw.
            if (this.bitmap == null || this.bitmap.isRecycled() || this.imageRes != this.loadedRes) {
                ImageOptions.Builder builder = new ImageOptions.Builder();
                builder.setSize(this.decodeWidth, this.decodeHeight);
                builder.setCacheEnabled(true);
                ImageOptions imageOptions = builder.build();
                this.bitmap = ImageLoader.getInstance().loadBitmap(this.imageRes, imageOptions);
                this.loadedRes = this.imageRes;
                if (this.bitmap == null || this.bitmap.isRecycled()) {
                    return;
                }
            }
            for (int i5 = 0; i5 < 2; i5++) {
                Paint paint = this.paint;
                int[] iArr = this.alphas;
                int i6 = iArr[i5];
                // Truncating alpha drops it below zero before a ring resets, so negative values
                // are drawn as fully transparent.
                if (iArr[i5] <= 0) {
                    i6 = 0;
                }
                paint.setAlpha(i6);
                canvas.drawBitmap(this.bitmap, null, this.rings[i5], this.paint);
            }
        }
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        while (!this.stopped) {
            // Until the first draw has computed the geometry, the worker only sleeps; the rings do
            // not exist yet.
            if (!(this.layoutWidth == 0 || this.layoutHeight == 0)) {
                for (int i = 0; i < 2; i++) {
                    this.rings[i].left -= this.growStep;
                    this.rings[i].top -= this.growStep;
                    this.rings[i].right += this.growStep;
                    this.rings[i].bottom += this.growStep;
                    int[] iArr = this.alphas;
                    // The int cast truncates each step, so alpha falls 255, 248, 241 and so on, 7
                    // per tick, and turns negative before the ring reaches the edge.
                    iArr[i] = (int) (((float) iArr[i]) - this.alphaStep);
                    // A ring keeps growing while all four sides are strictly inside the view;
                    // touching any edge falls through to the reset below.
                    if (!(this.rings[i].left <= 0.0f || this.rings[i].top <= 0.0f || this.rings[i].right >= ((float) this.layoutWidth) || this.rings[i].bottom >= ((float) this.layoutHeight))) {
                        continue;
                    }
                    // A ring that reached the view edge restarts from the image bounds
                    this.rings[i].set(this.startLeft, this.startTop, this.startRight, this.startBottom);
                    this.alphas[i] = 255;
                }
                postInvalidate();
            }
            try {
                Thread.sleep(40);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Puts both rings back at their staggered starting bounds and alphas, so a later start
        // looks the same as the first one; rings may still be null if no draw happened.
        for (int i2 = 0; i2 < 2; i2++) {
            if (this.rings[i2] != null) {
                this.rings[i2].set(this.startLeft + ((float) (this.ringSpacing * i2)), this.startTop + ((float) (i2 * this.ringSpacing)), this.startRight - ((float) (this.ringSpacing * i2)), this.startBottom - ((float) (i2 * this.ringSpacing)));
            }
            this.alphas[i2] = 255 + (i2 * 127);
        }
        postInvalidate();
        // Handoff with startAnimation: if it cleared stopped while this reset ran, the animation
        // continues on a fresh thread instead of being lost.
        synchronized (this) {
            if (this.stopped) {
                this.animThread = null;
            } else {
                this.animThread = new Thread(this);
                this.animThread.start();
            }
        }
    }
}
