/*
 * Runnable that first rewrites the shared ReadTracker.readCount and then calls
 * BackPhotoActivity.uploadPhotos for the activity it was built with.
 */
package unnamed;

import app.common.ReadTracker;

import app.ui.BackPhotoActivity;

public final class InitRunnable implements Runnable {
    public final BackPhotoActivity owner;

    public InitRunnable(BackPhotoActivity backPhotoActivity) {
        this.owner = backPhotoActivity;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BackPhotoActivity.uploadPhotos(this.owner);
    }
}
