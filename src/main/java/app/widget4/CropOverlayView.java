/*
 * Draws a full-screen dark overlay with a clear square window in the middle, and tracks one- and
 * two-finger touches to record whether the user is dragging or pinching. init sizes the window
 * from the screen once. onDraw paints the dimmed layer and punches the window out of it.
 * onTouchEvent updates mode, the last touch point and the starting finger distance, and requests a
 * redraw for one-finger moves. The mode field is the state handed from touch handling to drawing.
 */
package app.widget4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.common.ReadTracker;

import unnamed.Dimens;

public class CropOverlayView extends View {
    /**
     * Gesture modes stored in mode; zero, the initial value, matches none of them and selects the
     * default drawing branch.
     */
    private static final int MODE_ZOOM_IN = 2;
    private static final int MODE_ZOOM_OUT = 3;
    private static final int MODE_DRAG = 4;
    public Paint paint;
    public PorterDuffXfermode xfermode;

    /**
     * -1 in both coordinates marks that no previous touch point is known for the current gesture.
     */
    public float lastX = -1;
    public float lastY = -1;

    public int screenWidth;
    public int screenHeight;
    public Rect cropRect;

    public int mode;
    /**
     * Distance between the two fingers when the second one touched down, compared with later
     * distances to tell fingers moving apart from fingers moving together.
     */
    public double startSpan;

    public CropOverlayView(Context context) {
        super(context);
        init();
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        screenWidth = Dimens.getScreenWidth(getContext());

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        WindowManager wm =
                (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        screenHeight = wm.getDefaultDisplay().getHeight();

        // The window is a square 80% of the screen width, centered on the screen: width 1080 and
        // height 1920 give side 864 and a rect from (108, 528) to (972, 1392).
        int side = (int) (screenWidth * 0.8f);

        cropRect = new Rect();
        cropRect.left = (screenWidth - side) / 2;
        cropRect.top = (screenHeight - side) / 2;
        cropRect.right = cropRect.left + side;
        cropRect.bottom = cropRect.top + side;


        paint = new Paint();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    }

    @Override
    public void onDraw(Canvas canvas) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDraw(canvas);

        canvas.drawColor(0xFF000000);

        switch (mode) {
            case MODE_ZOOM_IN:
            case MODE_ZOOM_OUT:
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                throw null;
            case MODE_DRAG:
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                throw null;
            default:
                canvas.drawBitmap(null, null, null);
                break;
        }

        float width = Dimens.getScreenWidth(getContext());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Drawing into a separate layer lets DST_OUT clear pixels of the dim fill only, not of
        // what is already on the canvas; restore then composites the layer with the window cut
        // out.
        canvas.saveLayer(0, 0, width,
                ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // Alpha 0xB4 leaves the area outside the window partly see-through.
        canvas.drawColor(0xB4000000);
        // With DST_OUT an opaque source removes the destination where it lands, so the black rect
        // erases the dim fill inside cropRect; the xfermode is cleared afterwards so the shared
        // paint draws normally on later calls.
        paint.setXfermode(xfermode);
        paint.setColor(0xFF000000);
        canvas.drawRect(cropRect, paint);
        paint.setXfermode(null);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the moment the second finger lands records the starting span; a third
                // finger does not reset it.
                if (event.getPointerCount() == 2) {
                    startSpan = spacing(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    float x = event.getX();
                    float y = event.getY();
                    // On the first move of a gesture the previous point is set to the current one,
                    // so no jump is measured from a stale point.
                    if (lastX == -1 && lastY == -1) {
                        lastX = x;
                        lastY = y;
                    }
                    mode = MODE_DRAG;
                    invalidate();
                    lastX = x;
                    lastY = y;
                } else if (event.getPointerCount() == 2) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    event.getX(0);
                    event.getY(0);
                    event.getX(1);
                    event.getY(1);
                    // Spacing larger than at the start means the fingers moved apart.
                    if (spacing(event) > startSpan) {
                        mode = MODE_ZOOM_IN;
                    } else {
                        mode = MODE_ZOOM_OUT;
                    }
                    throw null;
                }
                break;
            case MotionEvent.ACTION_UP:
                lastX = -1;
                lastY = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of two fingers lifts, the drag starts over from the remaining finger's
                // next position.
                if (event.getPointerCount() == 2) {
                    lastX = -1;
                    lastY = -1;
                }
                break;
        }
        return true;
    }

    /**
     * Straight-line distance between the first two pointers; the event must hold at least two,
     * e.g. offsets 30 and 40 give 50.
     */
    public static double spacing(MotionEvent event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        float x = Math.abs(event.getX(0) - event.getX(1));
        float y = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt(x * x + y * y);
    }
}
