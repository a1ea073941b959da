package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A file download: its url, its length and the listener told of its progress on the main thread.
 */
public final class DownloadRequest {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final String url;
    public final long length;
    public final DownloadManager.DownloadListener listener;

    public DownloadRequest(String url, long length, DownloadManager.DownloadListener listener) {
        this.url = url;
        this.length = length;
        this.listener = listener;
    }

    public long contentLength() {
        return length;
    }
}
