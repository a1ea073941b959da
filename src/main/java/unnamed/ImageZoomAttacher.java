/*
 * Adds pinch, double-tap and animated zoom to an ImageView by registering itself as the view's
 * touch and layout listener. Three matrices work together: baseMatrix fits the drawable into the
 * padded view according to scaleType, suppMatrix holds the user's zoom and pan, and getDrawMatrix
 * combines them, base first, into drawMatrix, which updateImageMatrix hands to the view. Each
 * change to suppMatrix passes through clampMatrixBounds before it is shown, which realigns the
 * image and records which edges it reaches. Zoom changes are animated by ZoomAnimator runnables
 * posted to the view, and each frame turns the target scale into a relative factor for
 * scaleListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.OverScroller;

public final class ImageZoomAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    public View.OnClickListener clickListener;
    public FlingRunnable flingRunnable;
    public View.OnLongClickListener longClickListener;
    public final ImageView imageView;
    /**
     * Set by clampMatrixBounds: 2 when the image is no wider than the content area, 0 when a gap
     * at the left was closed, 1 when a gap at the right was closed, and -1 when the image
     * overflows both sides.
     */
    public int horizontalEdge;
    /**
     * Uses the same codes as horizontalEdge for the vertical axis, with 0 for the top and 1 for
     * the bottom.
     */
    public int verticalEdge;

    public GestureDetector gestureDetector;
    /**
     * Stays null in edit mode, and onTouch checks for that before feeding it events.
     */
    public TouchGestureHandler scaleDetector;
    public ImageView.ScaleType scaleType;
    /**
     * Receives relative scale factors from pinches and from ZoomAnimator frames, and multiplies
     * them into suppMatrix around the given focal point.
     */
    public final ScaleCallback scaleListener;
    /**
     * Fits the drawable to the view. It is rebuilt only by updateBaseMatrix and never changed by
     * gestures.
     */
    public final Matrix baseMatrix;
    /**
     * Scratch result of getDrawMatrix, overwritten on every call, so it holds no state of its own.
     */
    public final Matrix drawMatrix;
    /**
     * User zoom and pan, applied after baseMatrix. A scale of 1 here shows the image at its fitted
     * size.
     */
    public final Matrix suppMatrix;
    /**
     * Reused by getDisplayRect, so its contents change with each call.
     */
    public final RectF displayRect;
    public final float[] matrixValues;

    /**
     * Fixed at true by the constructor. It gates onTouch and selects the rebuild path in
     * refreshDisplay.
     */
    public final boolean zoomEnabled;

    /**
     * Zoom steps are relative to the fitted image: 1 shows the image as baseMatrix fits it, and 3
     * shows it three times as large.
     */
    public ImageZoomAttacher(ImageView imageView) {
        this.interpolator = new AccelerateDecelerateInterpolator();
        this.animationDuration = 200; // anim duration
        this.minScale = 1.0f;
        this.midScale = 1.75f;
        this.maxScale = 3.0f;
        this.allowParentInterceptOnEdge = true;
        this.suppressTouch = false;
        this.baseMatrix = new Matrix();
        this.drawMatrix = new Matrix();
        this.suppMatrix = new Matrix();
        this.displayRect = new RectF();
        this.matrixValues = new float[9];
        this.horizontalEdge = 2;
        this.verticalEdge = 2;
        this.zoomEnabled = true;
        this.scaleType = ImageView.ScaleType.FIT_CENTER;

        scaleListener = new ScaleCallback() {
            @Override
            public void onScale(float scaleFactor, float gestureFocusX,
                            float gestureFocusY) {
                // Growth is refused only once the scale has reached maxScale, so a single step can
                // overshoot: at 2.9, a factor of 1.1 gives 3.19, which ACTION_UP then animates
                // back to 3. Shrinking is always allowed, and onTouch animates back up from below
                // minScale.
                if (getScale() < maxScale || scaleFactor < 1f) {
                    suppMatrix.postScale(scaleFactor, scaleFactor,
                            gestureFocusX, gestureFocusY);
                    updateImageMatrix();
                }
            }
        };

        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        // In the layout editor no detectors are built, and onTouch skips both of the resulting
        // nulls.
        if (!imageView.isInEditMode()) {
            scaleDetector = new TouchGestureHandler(imageView.getContext(),
                    scaleListener);
            gestureDetector = new GestureDetector(imageView.getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        // Returning false leaves flings unconsumed by this detector.
                        @Override
                        public boolean onFling(MotionEvent e1, MotionEvent e2,
                                               float vX, float vY) {
                            return false;
                        }

                        @Override
                        public void onLongPress(MotionEvent e) {
                            if (longClickListener != null) {
                                longClickListener.onLongClick(imageView);
                            }
                        }
                    });

            gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                // The click listener fires for any confirmed tap. The result is true only when the
                // tap lands inside the displayed image rectangle, which is measured after clamping
                // so it matches what is drawn.
                @Override
                public boolean onSingleTapConfirmed(final MotionEvent e) {
                    if (clickListener != null) {
                        clickListener.onClick(imageView);
                    }
                    clampMatrixBounds();
                    final RectF rect = getDisplayRect(getDrawMatrix());
                    final float x = e.getX();
                    final float y = e.getY();
                    if (rect != null) {
                        if (rect.contains(x, y)) {
                            rect.width();
                            rect.height();
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    try {
                        float scale = getScale();
                        float x = e.getX();
                        float y = e.getY();
                        if (scale < midScale) {
                            setScale(midScale, x, y);
                        } else if (scale >= midScale && scale < maxScale) {
                            setScale(maxScale, x, y);
                        } else {
                            setScale(minScale, x, y);
                        }
                    } catch (final ArrayIndexOutOfBoundsException e2) {
                    }
                    return true;
                }

                @Override
                public boolean onDoubleTapEvent(final MotionEvent e) {
                    return false;
                }
            });
        }
    }

    /**
     * clampMatrixBounds returns false only when there is no drawable, and then the view's matrix
     * is left as it was. Clamping before getDrawMatrix makes the applied matrix include the
     * corrective translation.
     */
    public void updateImageMatrix() {
        if (clampMatrixBounds())
            imageView.setImageMatrix(getDrawMatrix());
    }

    /**
     * Measures the image under the current draw matrix against the content area (view size minus
     * padding) and posts a correction onto suppMatrix. drawMatrix is not refreshed here, so
     * callers call getDrawMatrix again. On each axis, an image that fits is aligned by scaleType
     * (FIT_START to the start, FIT_END to the end, anything else centered), while a larger image
     * moves only when a gap shows at one side. Example: with content height 1000 and an image 600
     * tall at top 50 under FIT_CENTER, deltaY = (1000 - 600) / 2 - 50 = 150.
     */
    public boolean clampMatrixBounds() {
        final RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null)
            return false;

        final float height = rect.height();
        final float width = rect.width();
        float deltaX = 0, deltaY = 0;

        final ImageView imageView = this.imageView;
        final float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (height <= viewHeight) {
            switch (scaleType) {
                case FIT_START:
                    deltaY = -rect.top;
                    break;
                case FIT_END:
                    deltaY = viewHeight - height - rect.top;
                    break;
                default:
                    deltaY = (viewHeight - height) / 2 - rect.top;
                    break;
            }
            verticalEdge = 2;
        } else if (rect.top > 0) {
            verticalEdge = 0;
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            verticalEdge = 1;
            deltaY = viewHeight - rect.bottom;
        } else {
            verticalEdge = -1;
        }

        final float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        if (width <= viewWidth) {
            switch (scaleType) {
                case FIT_START:
                    deltaX = -rect.left;
                    break;
                case FIT_END:
                    deltaX = viewWidth - width - rect.left;
                    break;
                default:
                    deltaX = (viewWidth - width) / 2 - rect.left;
                    break;
            }
            horizontalEdge = 2;
        } else if (rect.left > 0) {
            horizontalEdge = 0;
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
            horizontalEdge = 1;
        } else {
            horizontalEdge = -1;
        }

        suppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    /**
     * Maps the drawable's intrinsic bounds through the given matrix into view coordinates, or
     * returns null when there is no drawable. The result is the shared displayRect field, so the
     * next call overwrites it.
     */
    public RectF getDisplayRect(Matrix matrix) {
        Drawable d = imageView.getDrawable();
        if (d == null)
            return null;

        final RectF rect = displayRect;
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    /**
     * postConcat applies suppMatrix after baseMatrix, so zoom and pan act on the already fitted
     * image in view coordinates. The returned matrix is the shared drawMatrix field.
     */
    public Matrix getDrawMatrix() {
        final Matrix matrix = drawMatrix;
        matrix.set(baseMatrix);
        matrix.postConcat(suppMatrix);
        return matrix;
    }

    /**
     * These bound the getScale value: setScale rejects targets outside minScale to maxScale, and
     * onTouch animates back into that range.
     */
    public final float minScale;
    public final float maxScale;
    public final float midScale;
    /**
     * Length of each ZoomAnimator run, in milliseconds.
     */
    public final int animationDuration;
    public final AccelerateDecelerateInterpolator interpolator;
    public final boolean allowParentInterceptOnEdge;

    /**
     * Reads only suppMatrix, so the value is relative to the fitted size. The length of the first
     * column, sqrt(scaleX² + skewY²), gives the scale even for a rotated matrix. For a plain 2x
     * zoom the values are 2 and 0, giving 2.
     */
    public float getScale() {
        final Matrix suppMatrix = this.suppMatrix;
        final float[] values = this.matrixValues;
        suppMatrix.getValues(values);
        final float scaleXSquared = (float) Math.pow(values[Matrix.MSCALE_X], 2);
        suppMatrix.getValues(values);
        return (float) Math.sqrt(scaleXSquared + (float) Math.pow(values[Matrix.MSKEW_Y], 2));
    }

    /**
     * Drops all user zoom and pan so only baseMatrix remains, then applies and clamps the result.
     */
    public void resetMatrix() {
        suppMatrix.reset();
        suppMatrix.postRotate(0);
        updateImageMatrix();
        imageView.setImageMatrix(getDrawMatrix());
        clampMatrixBounds();
    }

    /**
     * Throws IllegalArgumentException for targets outside the range. Otherwise it animates from
     * the current scale while keeping the focal point (in view coordinates) in place, and returns
     * before any frame runs.
     */
    public void setScale(final float scale, final float focalX, final float focalY) {
        if (scale < minScale || scale > maxScale)
            throw new IllegalArgumentException("Scale must be within the range of minScale and maxScale");

        imageView.post(new ZoomAnimator(this.getScale(), scale, focalX, focalY));
    }

    /**
     * Pans the image from an OverScroller, one animation frame per run. onTouch stops its scroller
     * on ACTION_DOWN.
     */
    public final class FlingRunnable implements Runnable {
        /**
         * Scroller position at the previous frame, starting at 0. The first frame therefore moves
         * by the whole distance from 0 to the scroller's position.
         */
        public int lastX;
        public int lastY;

        @Override
        public void run() {
            OverScroller scroller = this.scroller;
            if (scroller.isFinished())
                return;

            if (scroller.computeScrollOffset()) {
                int newX = scroller.getCurrX();
                int newY = scroller.getCurrY();

                // The image moves against the scroller: an x step from 100 to 130 shifts the image
                // by -30.
                suppMatrix.postTranslate(lastX - newX, lastY - newY);
                updateImageMatrix();

                lastX = newX;
                lastY = newY;

                // Reposts only while computeScrollOffset reports motion, so the loop ends with the
                // scroll.
                imageView.postOnAnimation(this);
            }
        }

        public final OverScroller scroller;

        public FlingRunnable(Context context) {
            this.scroller = new OverScroller(context);
        }

    }

    /**
     * Steps the zoom from startScale to targetScale across animationDuration milliseconds, counted
     * from construction, with one step per run.
     */
    public final class ZoomAnimator implements Runnable {
        public final float startScale;
        public final float targetScale;
        public final float focalX;
        public final float focalY;
        public final long startTime;

        public ZoomAnimator(float startScale, float targetScale, float focalX, float focalY) {
            this.focalX = focalX;
            this.focalY = focalY;
            this.startTime = System.currentTimeMillis();
            this.startScale = startScale;
            this.targetScale = targetScale;
        }

        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            // t is the elapsed time as a fraction of the duration, capped at 1. After 100 ms of
            // 200, t = 0.5, the accelerate-decelerate curve gives 0.5, and a zoom from 1 to 1.75
            // yields 1 + 0.5 × 0.75 = 1.375.
            float t = Math.min(1f, (currentTime - startTime) * 1.0f / animationDuration);
            float interpolatedRatio = interpolator.getInterpolation(t);
            float interpolatedScale = startScale + interpolatedRatio * (targetScale - startScale);

            // scaleListener multiplies suppMatrix, so the absolute target becomes a relative
            // factor from the live scale: at a current scale of 1.25, 1.375 / 1.25 = 1.1.
            final float deltaScale = interpolatedScale / ImageZoomAttacher.this.getScale();
            scaleListener.onScale(deltaScale, focalX, focalY);

            // Reposts until the curve reaches 1, which happens once the elapsed time passes
            // animationDuration.
            if (interpolatedRatio < 1f)
                imageView.postOnAnimation(this);
        }
    }

    public void refreshDisplay() {
        if (zoomEnabled)
            updateBaseMatrix(imageView.getDrawable());
        else
            resetMatrix();
    }

    /**
     * Rebuilds baseMatrix from the drawable's intrinsic size and the padded view size, then calls
     * resetMatrix, so any user zoom and pan is discarded. A null drawable leaves everything
     * unchanged.
     */
    public void updateBaseMatrix(Drawable d) {
        if (d == null)
            return;

        final float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        final float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        final int drawableWidth = d.getIntrinsicWidth();
        final int drawableHeight = d.getIntrinsicHeight();

        final Matrix baseMatrix = this.baseMatrix;

        baseMatrix.reset();
        final float widthScale = viewWidth / drawableWidth;
        final float heightScale = viewHeight / drawableHeight;

        final ImageView.ScaleType scaleType = this.scaleType;
        if (scaleType == ImageView.ScaleType.CENTER) {
            // No scaling is applied: the image is centered and may be cropped or leave margins.
            baseMatrix.postTranslate((viewWidth - drawableWidth) / 2F, (viewHeight - drawableHeight) / 2F);

        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            // Uses the larger ratio so the image covers both axes. In a 1000x500 area, a 500x500
            // drawable gets ratios 2 and 1, scale 2, and translation (0, -250).
            float scale = Math.max(widthScale, heightScale);
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - (drawableWidth * scale)) / 2F, (viewHeight - (drawableHeight * scale)) / 2F);

        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            // Takes the smaller ratio, capped at 1, so the image is never enlarged: a 200x100
            // drawable in a 1000x500 area stays 200x100 and is centered.
            float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - (drawableWidth * scale)) / 2F, (viewHeight - drawableHeight * scale) / 2F);
        } else {
            RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            if (((int) 0) % 180 != 0) {
                src = new RectF(0, 0, drawableHeight, drawableWidth);
            }
            // The remaining types use setRectToRect. Types not listed here, such as MATRIX, leave
            // baseMatrix as the identity.
            switch (scaleType) {
                case FIT_CENTER:
                    baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                    break;
                case FIT_START:
                    baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.START);
                    break;
                case FIT_END:
                    baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.END);
                    break;
                case FIT_XY:
                    baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
                    break;
                default:
                    break;
            }
        }
        resetMatrix();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a real change of bounds rebuilds the base matrix, because the rebuild also resets
        // the user's zoom.
        boolean changed = (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom);
        if (changed) {
            Drawable d = imageView.getDrawable();
            updateBaseMatrix(d);
        }
    }

    /**
     * Acts only when zoom is enabled and a drawable is set. Otherwise it returns false, so the
     * view's normal touch handling runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        boolean handled = false;

        if ((zoomEnabled && (((ImageView) v).getDrawable() != null))) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // On finger down the parent is asked not to intercept, so a scrolling
                    // container cannot take over the pinch or pan, and any running fling is
                    // stopped.
                    ViewParent parent = v.getParent();
                    if (parent != null)
                        parent.requestDisallowInterceptTouchEvent(true);
                    FlingRunnable flingRunnable = this.flingRunnable;
                    if (flingRunnable != null) {
                        final OverScroller scroller = flingRunnable.scroller;
                        scroller.forceFinished(true);
                        this.flingRunnable = null;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    // On release, a scale pushed out of range by a pinch is animated back to the
                    // nearest bound, centered on the clamped image.
                    float scale = getScale();

                    if (scale < minScale) {
                        clampMatrixBounds();
                        RectF rect = getDisplayRect(getDrawMatrix());
                        if (rect == null) {
                        } else {
                            v.post(new ZoomAnimator(getScale(), minScale, rect.centerX(), rect.centerY()));
                            handled = true;
                        }
                    } else {
                        if (scale > maxScale) {
                            clampMatrixBounds();
                            RectF rect = getDisplayRect(getDrawMatrix());
                            if (rect == null) {
                            } else {
                                v.post(new ZoomAnimator(getScale(), maxScale, rect.centerX(), rect.centerY()));
                                handled = true;
                            }
                        }
                    }
                    break;
                }
            }
            if (scaleDetector != null) {
                // Gesture state is sampled before and after the event, so suppressTouch is true
                // only when neither a scale nor a drag was in progress at either point.
                boolean wasScaling = scaleDetector.scaleDetector.isInProgress();
                boolean wasDragging = scaleDetector.isDragging;
                // Any IllegalArgumentException from either detector is ignored, and the event
                // still counts as handled.
                try {
                    scaleDetector.scaleDetector.onTouchEvent(ev);
                    scaleDetector.onTouchEvent(ev);
                } catch (IllegalArgumentException ignored) {}
                boolean didntScale = !wasScaling && !scaleDetector.scaleDetector.isInProgress();
                boolean didntDrag = !wasDragging && !scaleDetector.isDragging;
                suppressTouch = didntScale && didntDrag;
                handled = true;
            }

            // The GestureDetector also receives every event, for taps, double taps and long
            // presses.
            if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
                handled = true;
            }
        }
        return handled;
    }

    /**
     * Written by onTouch after each event it processes.
     */
    public boolean suppressTouch;
}
