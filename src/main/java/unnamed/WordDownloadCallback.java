/*
 * Download listener for one word list file: on success it hands the downloaded file to WordFilter
 * for loading into the given list, and on failure it restarts the same download until a retry
 * limit is reached.
 */
package unnamed;

import java.io.File;
import java.util.List;

import app.runtime.CallCounter;

public final class WordDownloadCallback implements DownloadManager.DownloadListener {

    public int retryCount;
    public final String url;
    public final File file;
    public final String prefix;
    public final List<String> words;

    public WordDownloadCallback(
            String url,
            File file,
            String prefix,
            List<String> words
    ) {
        this.url = url;
        this.file = file;
        this.prefix = prefix;
        this.words = words;
    }

    @Override
    public void onProgress(
            final long max,
            final long dltotal,
            final long dlnow,
            final String url
    ) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    @Override
    public void onFinished(
            final long status,
            final int dltotal,
            final String dlnow
    ) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The dltotal argument acts as the result code here: 0 is success, 1 is failure, and any
        // other value does nothing.
        switch (dltotal) {
            case 0:
                final List<String> list = this.words;
                final String prefixValue = this.prefix;
                if (dlnow != null) {
                    WordFilter.reloadWordsFromFile(
                            WordFilter.INSTANCE,
                            new File(dlnow),
                            prefixValue,
                            list
                    );
                    // The path in dlnow names the finished file; its .temp sibling is deleted
                    // right after the load is queued.
                    AppStorage.deleteFile(dlnow + ".temp");
                }
                else {
                    WordFilter.reloadWordsFromFile(WordFilter.INSTANCE, null, prefixValue, list);
                }
                return;
            case 1:
                // Pre-increment means failures 1 to 4 each restart the download with this same
                // listener and the fifth failure stops, so at most five attempts run in total and
                // nothing is reloaded afterwards.
                if (++this.retryCount < 5) {
                    final DownloadManager k = DownloadManager.getInstance();
                    final File file = this.file;
                    k.download(this.url, file.getName(), file.getParent(), this);
                    return;
                }
                break;
        }
    }
}
