/*
 * Runnable that passes the UploadResult to the callback's onSuccess; UploadTask posts it to the
 * main thread once completeUpload returns a result.
 */
package app.upload;

import app.common.ReadTracker;

import unnamed.UploadResult;

public final class NotifyUploaded implements Runnable {
    public final MultipartUploader.UploadCallback callback;
    public final UploadResult result;

    public NotifyUploaded(MultipartUploader.UploadCallback callback, UploadResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.callback.onSuccess(this.result);
    }
}
