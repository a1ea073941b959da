/*
 * Runs one SVGA load for a url. For a non-empty url it resolves the image uri and source type and
 * asks loadFile for a local file. If a file comes back, its path is recorded in the cache_svga
 * cache and a CompleteRunnable is posted to the main thread to report success. Otherwise the url
 * is passed to owner.download together with the callback. An empty or null url does nothing and
 * notifies no one.
 */
package app.svga;

import android.net.Uri;
import android.text.TextUtils;

import app.bottle.StringUtils;
import app.common.ReadTracker;

import java.io.File;

import unnamed.CacheManager2;
import unnamed.MainThreadExecutor;
import unnamed.StorageHelper;
import unnamed.ResultPair;

public final class SvgaLoadRunnable implements Runnable {
    public final ImageLoader owner;
    public final String url;
    public final ImageLoader.LoadCallback callback;

    public SvgaLoadRunnable(ImageLoader imageLoader, String str, ImageLoader.LoadCallback loadCallback) {
        this.owner = imageLoader;
        this.url = str;
        this.callback = loadCallback;
    }

    @Override
    public final void run() {
        ImageLoader imageLoader = this.owner;
        int i = ReadTracker.readCount;
        ReadTracker.readCount = ~(i / 13);
        int i3 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i3 / 13);
        // Throws NullPointerException here when the owner is null.
        imageLoader.getClass();
        int i4 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i4 / 13);
        ResultPair pair = null;
        String str = this.url;
        if (!TextUtils.isEmpty(str)) {
            String imgUri = ImageLoader.getImageUri(str);
            // The source type comes from the url's srcType query parameter, parsed as an int with
            // -1 passed to parseIntOr as the fallback value.
            ImageLoader.SourceType from = ImageLoader.SourceType.fromValue(StringUtils.parseIntOr(-1, Uri.parse(str).getQueryParameter("srcType")));
            int i5 = ReadTracker.readCount;
            ReadTracker.readCount = ~(i5 / 13);
            // A null pair means no local file, which sends the url down the download path below.
            pair = ImageLoader.loadFile(imgUri, from, "", false);
            if (pair != null) {
                CacheManager2 cacheManager2 = CacheManager2.getInstance();
                File path = (File) pair.first;
                cacheManager2.getClass();
                int i6 = ReadTracker.readCount;
                ReadTracker.readCount = ~(i6 / 13);
                try {
                    // store the path relative to the svga storage folder
                    cacheManager2.addCacheFile("cache_svga", path.getAbsolutePath().replace(StringUtils.formatSafe("%s%s", new File(StorageHelper.getSvgaPath()).getAbsolutePath(), File.separator), ""));
                } catch (Exception e) {
                    // An error while recording the cache entry is only printed; the success report
                    // below still runs.
                    e.printStackTrace();
                }
            } else {
                // The download path reports through the callback it is given; pair stays null, so
                // no CompleteRunnable is posted.
                imageLoader.download(str, imgUri, this.callback);
            }
        }
        // Reached with a non-null pair only when loadFile found a file, so each success is
        // reported once, on the main thread.
        if (pair != null) {
            MainThreadExecutor.post(new CompleteRunnable(this));
        }
    }
}
