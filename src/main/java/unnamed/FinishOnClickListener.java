/*
 * Click listener that closes the PhotoCaptureActivity it was built with, calling finish on every
 * click after updating the shared ReadTracker counter.
 */
package unnamed;

import android.view.View;

import app.camera.PhotoCaptureActivity;

import app.common.ReadTracker;

public final class FinishOnClickListener implements View.OnClickListener {
    public final PhotoCaptureActivity activity;

    public FinishOnClickListener(PhotoCaptureActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.activity.finish();
    }
}
