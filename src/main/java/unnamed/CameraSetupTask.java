/*
 * Finds and opens a camera for the photo screen, sizes its preview to the display and starts the
 * preview on the screen's surface. If the surface is not ready yet, the preview starts from the
 * surface's creation callback. It hands the opened camera to the activity, which then marks itself
 * ready to capture. A runtime failure while opening or configuring, or any failure while starting
 * the preview, closes the screen on the UI thread.
 */
package unnamed;

import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import app.camera.PhotoCaptureActivity;

/**
 * Opens the front camera for PhotoCaptureActivity and starts its portrait preview on the screen's
 * surface; the screen closes when no camera opens.
 */
public final class CameraSetupTask implements Runnable {
    public final PhotoCaptureActivity activity;

    public CameraSetupTask(PhotoCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Defaults to camera 0, so a device with no front camera opens its first camera
            // instead.
            int id = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    id = i;
                    break;
                }
            }
            Camera camera = Camera.open(id);
            try {
                // The preview is turned 90 degrees for a portrait screen.
                camera.setDisplayOrientation(90);
                Camera.Parameters params = camera.getParameters();
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                // Height and width are swapped because preview sizes are listed for the camera's
                // unrotated landscape frame; for example, a 1080x2340 screen is matched as
                // 2340x1080.
                Camera.Size size = PhotoCaptureActivity.findBestPreviewSize(new Point(metrics.heightPixels, metrics.widthPixels), params.getSupportedPreviewSizes());
                // When no size is chosen, the camera keeps its default preview size and its
                // parameters are left unchanged.
                if (size != null) {
                    params.setPreviewSize(size.width, size.height);
                    camera.setParameters(params);
                }
            } catch (RuntimeException e) {
                // The camera is released before the failure is rethrown, so the outer catch can
                // close the screen without leaving the device held.
                camera.release();
                throw e;
            }
            // Stored before the preview starts; the surface callback compares against this field.
            activity.camera = camera;
            SurfaceHolder holder = activity.previewSurface.getHolder();
            // If the surface already exists, no creation callback will come, so the preview starts
            // at once.
            if (holder.getSurface() != null && holder.getSurface().isValid()) {
                startPreview(camera, holder);
            } else {
                holder.addCallback(new SurfaceHolder.Callback() {
                    @Override
                    public void surfaceCreated(SurfaceHolder created) {
                        // Starts only if this camera is still the activity's, so a replaced or
                        // cleared camera does not get a preview.
                        if (activity.camera == camera) {
                            startPreview(camera, created);
                        }
                    }

                    @Override
                    public void surfaceChanged(SurfaceHolder changed, int format, int width, int height) {
                    }

                    @Override
                    public void surfaceDestroyed(SurfaceHolder destroyed) {
                    }
                });
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            activity.runOnUiThread(activity::finish);
        }
    }

    private void startPreview(Camera camera, SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // Capture is allowed only after the preview has actually started.
            activity.canCapture = true;
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(activity::finish);
        }
    }
}
