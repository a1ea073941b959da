/*
 * Forwards each pinch step from a ScaleGestureDetector to the host's listener as a scale factor
 * plus focus point, dropping NaN or infinite factors.
 */
package unnamed;

import android.view.ScaleGestureDetector;

public final class PinchScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final TouchGestureHandler host;

    public PinchScaleListener(TouchGestureHandler host) {
        this.host = host;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float currentSpanX = detector.getScaleFactor();

        // Returning true marks the step as handled, so the detector measures the next factor from
        // here; false lets movement keep accumulating.
        if (!Float.isNaN(currentSpanX) && !Float.isInfinite(currentSpanX)) {
            // A negative factor is not forwarded but still counts as handled.
            if (currentSpanX >= 0.0F) {
                ((ZoomController.Callback) this.host.listener).onScale(currentSpanX, detector.getFocusX(), detector.getFocusY());
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Accepting the start lets the detector go on reporting this gesture.
        return true;
    }
}
