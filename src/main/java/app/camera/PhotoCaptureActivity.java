/*
 * Captures one photo and hands it back to the caller. onCreate reads the target file path or
 * content Uri from the intent, wires the back and capture buttons, sets the switch and flash
 * icons, and starts CameraSetupTask on a new thread for the preview surface. A capture tap goes
 * through CaptureClickListener, which clears canCapture and calls takePicture. SavePictureCallback
 * then decodes the JPEG at a reduced sample size, mirrors and rotates it, compresses it to the
 * target and finishes the activity. releaseCamera, called from onDestroy, frees the camera and
 * clears canCapture.
 */
package app.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.ysl.talk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.BitmapUtils;
import unnamed.CameraSetupTask;
import unnamed.StorageHelper;

public class PhotoCaptureActivity extends Activity {
    public static final int ZERO = 0x00000000;

    public Camera camera;
    public String filePath;
    public Uri outputUri;

    /**
     * Gate for the capture button: a tap takes a picture only while this is true and a camera is
     * held, and it is cleared before each takePicture and on release.
     */
    public boolean canCapture = false;
    public ImageView flashIcon;
    public SurfaceView previewSurface;
    public ImageView switchIcon;

    @Override public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bg);
        // Either extra may be absent; when both are null the picture callback writes nothing and
        // does not finish the activity.
        filePath = getIntent().getStringExtra("extra_file_path");
        outputUri = (Uri) getIntent().getParcelableExtra("extra_file_uri");

        ImageView btnBack = (ImageView) findViewById(R.id.vt);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                finish();
            }
        });

        switchIcon = (ImageView) findViewById(R.id.xy);
        flashIcon = (ImageView) findViewById(R.id.xz);
        RcApplication switchTheme = RcApplication.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Both icons are picked from RcApplication.mode: 0 selects the first drawable of each
        // pair, and any other value selects the second.
        switchIcon.setImageResource(switchTheme.mode == 0 ? R.drawable.a3_ : R.drawable.a3b);
        RcApplication flashTheme = RcApplication.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        flashIcon.setImageResource(flashTheme.mode == 0 ? R.drawable.a39 : R.drawable.a3a);
        ((ImageView) findViewById(R.id.ahb)).setOnClickListener(
                new CaptureClickListener(this));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        previewSurface = (SurfaceView) findViewById(R.id.air);
        // Camera setup runs off the UI thread, so camera can still be null when the user first
        // taps capture; the click handler checks for that.
        new Thread(
                new CameraSetupTask(this)).start();
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
        // Frees the camera as the activity goes away; when no camera was opened, releaseCamera
        // does nothing.
        releaseCamera();
    }

    public static Size findBestPreviewSize(Point mPreviewSize,
                                           final List<Size> list) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        if (mPreviewSize.x <= 0 || mPreviewSize.y <= 0 || list == null) {
            return null;
        }
        // group sizes that share the same aspect ratio
        List<List<Size>> group = new ArrayList<List<Size>>();
        float mPreviewRatio;
        for (Size c : list) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            mPreviewRatio = (float) c.width / c.height;
            boolean isIn = false;
            for (List<Size> g : group) {
                // Ratios are compared with exact float equality; 1920x1080 and 1280x720 land in
                // one group because both divide to the same rounded float.
                if (mPreviewRatio == (float) g.get(0).width / g.get(0).height) {
                    g.add(c);
                    isIn = true;
                    break;
                }
            }
            if (!isIn) {
                ArrayList<Size> temp = new ArrayList<Size>();
                temp.add(c);
                group.add(temp);
            }
        }
        // find best ratio group
        List<Size> bestArray = null;
        // Picks in two stages: the aspect-ratio group nearest the target's x/y ratio, then inside
        // it the size with the smallest |dw| + |dh|. For target 1920x1080 and sizes 1920x1080,
        // 1280x720, 640x480, the 16:9 group beats the 4:3 one and 1920x1080 is returned with
        // distance 0.
        float ratio = (float) mPreviewSize.x / mPreviewSize.y;
        float xh = Float.MAX_VALUE;
        for (List<Size> g : group) {
            // Strict less-than keeps the first group found when two groups are equally far from
            // the target ratio.
            if (Math.abs((float) g.get(0).width / g.get(0).height - ratio) < xh) {
                xh = Math.abs((float) g.get(0).width / g.get(0).height - ratio);
                bestArray = g;
            }
        }

        Size best = null;
        int xh2 = Integer.MAX_VALUE;
        int temp;
        for (Size temp_size : bestArray) {
            temp = Math.abs(temp_size.width - mPreviewSize.x)
                    + Math.abs(temp_size.height - mPreviewSize.y);
            // Only sizes at least as tall as the target are considered in this pass.
            if (temp_size.height >= mPreviewSize.y && temp < xh2) {
                xh2 = temp;
                best = temp_size;
            }
        }
        // Reached when every size in the chosen group is shorter than the target: for target
        // 1920x1080 and group sizes 1280x720 and 640x360, this picks 1280x720 (distance 640 + 360
        // = 1000, against 2000).
        if (best == null) {
            xh2 = Integer.MAX_VALUE;
            temp = 0;
            for (Size temp_size : bestArray) {
                temp = Math.abs(temp_size.width - mPreviewSize.x)
                        + Math.abs(temp_size.height - mPreviewSize.y);
                if (temp < xh2) {
                    xh2 = temp;
                    best = temp_size;
                }
            }
        }
        return best;
    }

    public final void releaseCamera() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Setting camera to null makes any later call skip the release steps.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            canCapture = false;
        }
    }

    public static Camera getCamera(PhotoCaptureActivity activity) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return activity.camera;
    }

    public static Bitmap mirrorAndRotate(PhotoCaptureActivity activity, Bitmap bitmap) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix m = new Matrix();
        // Flips horizontally first, then rotates 90 degrees clockwise; createBitmap moves the
        // result back to positive coordinates, so a 4000x3000 input yields a 3000x4000 bitmap, and
        // filter true smooths the resampling.
        m.postScale(-1, 1);
        m.postRotate(90);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height,
                m, true);
    }


    public final class CaptureClickListener implements View.OnClickListener {
        private final PhotoCaptureActivity activity;

        public CaptureClickListener(PhotoCaptureActivity handler) {
            activity = handler;
        }


        @Override
        public void onClick(View v) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            int ZERO = PhotoCaptureActivity.ZERO;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (activity.canCapture && getCamera(activity) != null) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Cleared before takePicture, so a second tap during the capture does nothing;
                // this listener never sets it back, and the capture paths finish the activity.
                activity.canCapture = false;
                // takePicture throws a RuntimeException when the camera cannot capture, for
                // example if the preview is not running; the activity then closes without a
                // result.
                try {
                    getCamera(activity).takePicture(null, null, new SavePictureCallback(this));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    activity.finish();
                }
            }
        }

    };

    /**
     * Writes the captured JPEG to the output. When filePath is set it goes to that file, otherwise
     * to outputUri. Nothing is written when neither is set.
     */
    public static final class SavePictureCallback implements Camera.PictureCallback {
        private final CaptureClickListener clickListener;

        public SavePictureCallback(CaptureClickListener listener) {
            clickListener = listener;
        }

        @Override
        public void onPictureTaken(byte[] data, Camera cameraProxy) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            PhotoCaptureActivity activity = clickListener.activity;
            PhotoCaptureActivity activity22 = clickListener.activity;
            int ZERO = PhotoCaptureActivity.ZERO;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            if (activity.outputUri != null || activity.filePath != null) {
                OutputStream outputStream = null;
                try {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // filePath takes precedence when both targets are set.
                    if (activity.filePath != null) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        File file = new File(activity22.filePath);
                        outputStream = new FileOutputStream(file);
                    } else {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        outputStream = activity.getContentResolver().openOutputStream(activity22.outputUri);
                    }
                    // The first decode pass reads only the JPEG dimensions into outWidth and
                    // outHeight without allocating pixels; BitmapUtils turns them into the sample
                    // size for the second, full decode.
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(data, 0, data.length, opts);
                    opts.inSampleSize = BitmapUtils.calculateInSampleSize(opts.outWidth, opts.outHeight);
                    opts.inJustDecodeBounds = false;
                    // Decoding runs after the output stream is open, so a decode or compress
                    // failure still leaves the stream to the finally block.
                    Bitmap bitmap = mirrorAndRotate(activity22, BitmapFactory.decodeByteArray(data, 0, data.length, opts));
                    boolean success = BitmapUtils.compressBitmapToStream(bitmap, outputStream);
                    // Only the compressed bytes are needed after this point, so the bitmap's pixel
                    // memory is released at once.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    // When compression fails without throwing, the activity is closed with no
                    // result set.
                    if (success) {
                        activity22.setResult(RESULT_OK);
                        activity22.finish();
                        return;
                    }
                    activity22.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    activity22.finish();
                } finally {
                    // Runs on every path, including the return after a successful save, so the
                    // output stream is always handed to closeQuietly.
                    StorageHelper.closeQuietly(outputStream);
                }
            }
        }
    }

}
