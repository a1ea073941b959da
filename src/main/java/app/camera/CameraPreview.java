/*
 * A SurfaceView that implements SurfaceHolder.Callback but draws nothing; its constructors and
 * callbacks mostly rewrite the shared static ReadTracker.readCount. The three constructors match
 * the standard View constructors, and each one builds the same refreshRunnable. Only the (Context,
 * AttributeSet) form, which is the one layout inflation calls, also keeps the screen on while the
 * view is shown. Touch events are handed straight to SurfaceView.
 */
package app.camera;

import android.content.Context;
import android.graphics.Paint;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.common.ReadTracker;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public static final int ZERO = 0x00000000;
    /**
     * Final, so each of the three constructors must assign it exactly once.
     */
    public final Runnable refreshRunnable;

    public CameraPreview(Context context) {
        super(context);
        new Paint();
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // The update ~(n / 13) uses truncating integer division: 26 gives ~2 = -3, then -3
                // / 13 = 0 gives ~0 = -1, and -1 is a fixed point because -1 / 13 is 0, so
                // repeated updates settle at -1.
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int ZERO = CameraPreview.ZERO;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
        };
        new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                CameraPreview view = CameraPreview.this;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Reposts refreshRunnable on this view's message queue so it runs on the UI thread
                // five seconds (5000 ms) later.
                view.postDelayed(view.refreshRunnable, 5000L);
            }
        };

    }

    public CameraPreview(Context context, AttributeSet attrset, int defaultStyle) {
        super(context, attrset, defaultStyle);
        new Paint();
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int ZERO = CameraPreview.ZERO;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
        };
        new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                CameraPreview view = CameraPreview.this;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                view.postDelayed(view.refreshRunnable, 5000L);
            }
        };

    }

    public CameraPreview(Context context, AttributeSet attrset) {
        super(context, attrset);
        new Paint();
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int ZERO = CameraPreview.ZERO;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
        };
        new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                CameraPreview view = CameraPreview.this;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                view.postDelayed(view.refreshRunnable, 5000L);
            }
        };
        // Only this constructor keeps the screen on; views built with the other two leave the
        // window's keep-screen-on state as it was.
        setKeepScreenOn(true);
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The holder can report no surface yet; returning here skips the remaining counter updates
        // for this change.
        if (holder.getSurface() == null) {
            return;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int x = (int) event.getX();
        int y = (int) event.getY();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Returns whatever SurfaceView decides, so this view does not claim the touch stream
        // itself.
        return super.onTouchEvent(event);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Creating the surface starts no preview here; it only updates the counter.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

}
