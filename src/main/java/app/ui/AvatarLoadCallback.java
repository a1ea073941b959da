/*
 * Receives the result of an image load started by ProfileSetupActivity, casts it to a Bitmap,
 * forwards it to the base callback, and then hands it to saveAvatar to store and show it as the
 * profile avatar.
 */
package app.ui;

import android.graphics.Bitmap;

import app.callback.Callback;

import app.common.ReadTracker;

class AvatarLoadCallback extends Callback {
    public final ProfileSetupActivity activity;

    public AvatarLoadCallback(ProfileSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Bitmap bitmap = (Bitmap) result;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onSuccess(bitmap);
        int marker = ProfileSetupActivity.MARKER;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.activity.saveAvatar(bitmap);
    }
}
