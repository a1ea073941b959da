/*
 * Runnable that calls the callback's onFailure; UploadTask posts it to the main thread when
 * uploadParts returns null or an empty list.
 */
package app.upload;

import app.common.ReadTracker;

public final class NotifyEmpty implements Runnable {
    public final MultipartUploader.UploadCallback callback;

    public NotifyEmpty(MultipartUploader.UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.callback.onFailure();
    }
}
