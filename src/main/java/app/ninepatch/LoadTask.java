/*
 * Runs one nine-patch request on the download executor, and only while the view still carries this
 * request's source and side tags. An Integer resource id or a File is decoded directly. A source
 * that StringUtils.isUrl accepts is served from its unpacked cache directory when a matching image
 * is already there. Otherwise the request joins the url's list in pendingLoads and a download
 * starts; its listener later unzips the archive and retries the waiters. Any other source type
 * does nothing.
 */
package app.ninepatch;

import android.net.Uri;
import android.text.TextUtils;

import app.bottle.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;

import unnamed.DownloadManager;

public final class LoadTask implements Runnable {
    public final NinePatchLoader.NineRequet requet;

    public LoadTask(NinePatchLoader.NineRequet requet) {
        this.requet = requet;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (requet.source != null && requet.isTagMatching()) {
            if (requet.source instanceof Integer || requet.source instanceof File) {
                requet.loadImage(requet.source);
                return;
            }

            if (StringUtils.isUrl(requet.source)) {
                // requet.url is source.toString(), so the cache lookup uses the same string the
                // view was tagged with.
                File cached = NinePatchLoader.findCachedFile(requet.url, requet.side);
                if (cached != null && cached.exists()) {
                    requet.loadImage(cached);
                } else {
                    String downloadUrl = requet.url;
                    // savePath is the url's hashed cache directory, which NineDownloadListener
                    // later passes to DownloadFinisher as the unzip target.
                    String savePath = NinePatchLoader.cacheDir(downloadUrl);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Requests for the same url wait for one download.
                    synchronized (NinePatchLoader.pendingLoads) {
                        List<NinePatchLoader.Retryable> waiting = NinePatchLoader.pendingLoads.get(downloadUrl);
                        if (waiting == null) {
                            waiting = new ArrayList<>();
                            NinePatchLoader.pendingLoads.put(downloadUrl, waiting);
                        }

                        // The contains check keeps a request from being queued twice if it runs
                        // again before the download is handled.
                        if (!waiting.contains(requet)) {
                            waiting.add(requet);
                        }
                    }

                    String fileName = StringUtils.getFileName(downloadUrl);
                    // TextUtils.isEmpty covers both null and "", and either falls back to the
                    // hashed cacheName.
                    if (TextUtils.isEmpty(fileName)) {
                        fileName = NinePatchLoader.cacheName(downloadUrl);
                    }
                    // The listener is keyed by downloadUrl, the same key used in pendingLoads, so
                    // its notification reaches the requests queued above.
                    NineDownloadListener listener = new NineDownloadListener(requet, downloadUrl, savePath);
                    DownloadManager.getInstance().download(downloadUrl, fileName, savePath, listener);
                }
            }
        }
    }
}
