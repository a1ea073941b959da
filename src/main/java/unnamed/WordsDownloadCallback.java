package unnamed;

import java.io.File;
import java.util.List;

/**
 * Download of one sensitive word file: once it is in place its words are loaded; a failed download
 * is tried again, at most five times.
 */
public final class WordsDownloadCallback implements DownloadManager.DownloadListener {
    public final String url;
    public final File file;
    public final String prefix;
    public final List words;
    public int retryCount;

    public WordsDownloadCallback(String url, File file, String prefix, List words) {
        this.url = url;
        this.file = file;
        this.prefix = prefix;
        this.words = words;
    }

    @Override
    public void onProgress(long downloadId, long downloaded, long total, String path) {
    }

    @Override
    public void onFinished(long downloadId, int status, String path) {
        if (status == 0) {
            SensitiveWordFilter.saveWordsToFile(path != null ? new File(path) : null, prefix, words);
            if (path != null) {
                StorageHelper.deleteFile(path + ".temp");
            }
        } else if (status == 1 && ++retryCount < 5) {
            DownloadManager.getInstance().download(url, file.getName(), file.getParent(), this);
        }
    }
}
