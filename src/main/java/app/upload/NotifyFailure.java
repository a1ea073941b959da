/*
 * Runnable that calls the callback's onFailure; UploadTask posts it to the main thread when the
 * ticket is missing or its object key is empty.
 */
package app.upload;

import app.common.ReadTracker;

public final class NotifyFailure implements Runnable {
    public final MultipartUploader.UploadCallback callback;

    public NotifyFailure(MultipartUploader.UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.callback.onFailure();
    }
}
