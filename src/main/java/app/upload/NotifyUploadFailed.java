/*
 * Runnable that calls the callback's onFailure; UploadTask posts it to the main thread when
 * completeUpload returns null after the parts went up.
 */
package app.upload;

import app.common.ReadTracker;

public final class NotifyUploadFailed implements Runnable {
    public final MultipartUploader.UploadCallback callback;

    public NotifyUploadFailed(MultipartUploader.UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.callback.onFailure();
    }
}
