/*
 * Runnable that calls the callback's onFailure; UploadTask posts it to the main thread when an
 * Exception escapes any upload step.
 */
package app.upload;

import app.common.ReadTracker;

public final class NotifyError implements Runnable {
    public final MultipartUploader.UploadCallback callback;

    public NotifyError(MultipartUploader.UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.callback.onFailure();
    }
}
