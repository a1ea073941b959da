/*
 * Unzips a finished download from downloadPath into targetPath on a background thread, deletes the
 * archive and its sibling ".temp" file, then wakes the requests queued under key through
 * NinePatchLoader.notifyPending. If any Throwable occurs, it is printed, the same two files are
 * deleted on a best-effort basis, and the waiters are notified with false.
 */
package app.ninepatch;

import java.io.File;

import app.common.ReadTracker;

import app.svga.ImageLoader;

public final class DownloadFinisher implements Runnable {
    public final String downloadPath;
    public final String targetPath;
    public final String key;

    public DownloadFinisher(String downloadPath, String targetPath, String key) {
        this.downloadPath = downloadPath;
        this.targetPath = targetPath;
        this.key = key;
    }

    @Override
    public final void run() {
        String tempKey = key;
        String tempDownloadPath = downloadPath;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        try {
            // Cleanup runs only after unzip returns. A throw skips straight to the catch block,
            // which repeats the deletes.
            ImageLoader.unzip(new File(tempDownloadPath), new File(targetPath));
            File downloadFile = new File(tempDownloadPath);
            if (downloadFile.exists()) {
                downloadFile.delete();
            }

            File tempFile = new File(tempDownloadPath + ".temp");
            if (tempFile.exists()) {
                tempFile.delete();
            }

            NinePatchLoader.notifyPending(tempKey, true);
        } catch (Throwable t) {
            t.printStackTrace();

            // This inner try keeps a failed delete from stopping the notification below, so the
            // queued requests are still released.
            try {
                File downloadFile = new File(tempDownloadPath);
                if (downloadFile.exists()) {
                    downloadFile.delete();
                }

                File tempFile = new File(tempDownloadPath + ".temp");
                if (tempFile.exists()) {
                    tempFile.delete();
                }
            } catch (Throwable ignored) {
            }

            NinePatchLoader.notifyPending(tempKey, false);
        }

    }
}
