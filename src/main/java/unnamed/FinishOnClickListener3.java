/*
 * Closes the photo picker activity when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import app.camera.PhotoPickerActivity;

import app.common.ReadTracker;

public final class FinishOnClickListener3 implements View.OnClickListener {
    /**
     * The activity to finish; it is fixed at construction.
     */
    public final PhotoPickerActivity activity;

    public FinishOnClickListener3(PhotoPickerActivity photoPickerActivity) {
        this.activity = photoPickerActivity;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.activity.finish();
    }
}
