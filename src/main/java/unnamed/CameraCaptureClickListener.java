/*
 * Handles a tap on the photo picker's capture control. If the preview shows an image, it disables
 * the action button, saves the preview bitmap under a timestamp name, and returns the saved string
 * as the activity result. The activity then finishes, whether or not the save succeeded.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.format.DateFormat;
import android.view.View;

import app.camera.PhotoPickerActivity;

import app.bottle.StringUtils;
import app.common.ReadTracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class CameraCaptureClickListener implements View.OnClickListener {
    public final PhotoPickerActivity activity;

    public CameraCaptureClickListener(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int i = PhotoPickerActivity.counter;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        PhotoPickerActivity activity = this.activity;
        // With no drawable there is nothing to capture, so the tap is ignored and the activity
        // stays open.
        if (activity.previewView.getDrawable() == null) return;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // This listener never enables the button again.
        activity.actionButton.setEnabled(false);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Bitmap bitmap = activity.previewView.getBitmap();
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);

        try {
            String str = null;
            if (bitmap != null) {
                // The capture time becomes the file name; "HH" is the 24-hour clock, so morning
                // and evening captures get distinct names.
                str = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.getDefault())).toString();
                // The string from save replaces the timestamp in str. The bitmap is recycled right
                // after, so it must not be used again.
                str = BitmapSaver.save(bitmap, BitmapSaver.getSaveDir(activity), str);
                bitmap.recycle();
            }
            // A null bitmap or a blank string from save sets no result. The activity still
            // finishes below.
            if (!StringUtils.isBlank(str)) {
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(str);
                Intent intent = new Intent();
                intent.putStringArrayListExtra("select_result", arrayList);
                intent.putExtra("is_camera_image", activity.isCameraImage);
                // -1 is Activity.RESULT_OK. The list under select_result holds exactly one entry.
                activity.setResult(-1, intent);
            }
        } catch (Exception e) {
            // Any failure is only logged, and execution still falls through to finish.
            e.printStackTrace();
        }

        activity.finish();
    }
}
