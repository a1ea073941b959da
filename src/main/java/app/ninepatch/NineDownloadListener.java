/*
 * Receives download callbacks for one nine-patch url and ignores progress. When a download
 * finishes with status 1, the url's waiters are released at once through notifyPending. Any other
 * status hands the file to a DownloadFinisher on the download executor, which unzips it into dir
 * before the waiters are retried.
 */
package app.ninepatch;

import app.common.ReadTracker;

import unnamed.DownloadExecutors;
import unnamed.DownloadManager;

public final class NineDownloadListener implements DownloadManager.DownloadListener {
    public final String key;
    public final String dir;
    public final NinePatchLoader.NineRequet requet;

    public NineDownloadListener(NinePatchLoader.NineRequet requet, String key, String dir) {
        this.requet = requet;
        this.key = key;
        this.dir = dir;
    }

    @Override
    public final void onProgress(long current, long total, long time, String fileName) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onFinished(final long taskId, final int status, final String downloadPath) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String tag = key;
        if (status == 1) {
            NinePatchLoader.notifyPending(tag, false);
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            DownloadExecutors.getInstance().execute(new DownloadFinisher(downloadPath, dir, tag));
        }
    }
}
