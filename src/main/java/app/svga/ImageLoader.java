/*
 * Fetches animation files into the svga cache folder, unpacks zip packs and finds local files for
 * callers. resolveUrl removes srcType before fetching, and cacheFile maps a url to a file named by
 * its cache key plus the original extension. download lets only one fetch per url run at a time by
 * queueing extra callbacks in downloading. When the fetch finishes, the queued callbacks run first
 * and then the persistent per-url listeners. loadFile turns a fetched file into the file to play,
 * unzipping a pack into a sibling "_files" folder on first use.
 */
package app.svga;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import unnamed.DownloadExecutors;
import unnamed.DownloadManager;
import unnamed.ResultPair;
import unnamed.StorageHelper;

/**
 * Fetches animation resources (an svga or image file, or a zip pack of them when the url's srcType is 1) into
 * the svga folder, finds their local files, and tells the callbacks of a url when it has been loaded.
 */
public final class ImageLoader {
    /**
     * Created lazily under the class lock in getInstance.
     */
    public static ImageLoader instance;
    /**
     * Listeners stay registered until removeListener and are called after every finished download
     * of their url.
     */
    public final ConcurrentHashMap<String, List<LoadCallback>> listeners = new ConcurrentHashMap<>();
    /**
     * A url has an entry only while its download runs; read and changed only under synchronized
     * (downloading).
     */
    public final ConcurrentHashMap<String, List<LoadCallback>> downloading = new ConcurrentHashMap<>();

    public enum ResType {
        SVGA, PNG
    }

    public enum SourceType {
        FILE, ZIP;

        public static SourceType fromValue(int value) {
            // Any value other than 1, including 0 or negatives, means a plain file.
            return value == 1 ? ZIP : FILE;
        }
    }

    public interface LoadCallback {
        void onLoaded(String url, boolean success);
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public static ResType resolveType(String path) {
        // The query is cut off before the extension check, so "a/b.SVGA?x=1" gives SVGA; anything
        // else, including no extension, gives PNG.
        int query = path.indexOf('?');
        String name = query >= 0 ? path.substring(0, query) : path;
        return name.toLowerCase(Locale.US).endsWith(".svga") ? ResType.SVGA : ResType.PNG;
    }

    /** The url to fetch: srcType only tells this loader how to read the file, so it is dropped. */
    public static String resolveUrl(String url) {
        Uri uri = Uri.parse(url);
        // Urls without srcType are returned unchanged, with no re-encoding.
        if (uri.getQueryParameter("srcType") == null) {
            return url;
        }
        // Rebuilds the query in order and keeps repeated values, so "x?a=1&srcType=1&a=2" becomes
        // "x?a=1&a=2".
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals("srcType")) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        return builder.build().toString();
    }

    public static String resolvePath(String url) { return resolveUrl(url); }

    public static String getImageUri(String url) { return resolveUrl(url); }

    public static File cacheFile(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        // The extension of the last path segment is kept, so ".../anim.svga" becomes the cache key
        // plus ".svga"; a name with no dot gets no extension.
        return new File(StorageHelper.getSvgaPath(), StorageHelper.urlCacheKey(url) + (dot >= 0 ? name.substring(dot) : ""));
    }

    /**
     * The local file of a fetched url, or null when it is not fetched yet. From a zip pack it gives the file
     * named fileName (without extension), a random one when random is set, else the first.
     */
    public static ResultPair<File, String> loadFile(String url, SourceType type, String fileName, boolean random) {
        File file = cacheFile(url);
        if (!file.exists()) {
            return null;
        }
        if (type != SourceType.ZIP) {
            return new ResultPair<>(file, url);
        }
        File dir = new File(file.getPath() + "_files");
        try {
            // An existing folder counts as already unpacked, because unzip creates it only by
            // renaming a complete temp folder.
            if (!dir.isDirectory()) {
                unzip(file, dir);
            }
        } catch (IOException e) {
            // The folder is removed so the next call tries to unpack again.
            StorageHelper.deleteRecursively(dir);
            return null;
        }
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        if (random) {
            return new ResultPair<>(files[new Random().nextInt(files.length)], url);
        }
        for (File f : files) {
            String name = f.getName();
            int dot = name.lastIndexOf('.');
            // The name is compared without its extension, so fileName "gift" matches "gift.svga".
            // A null fileName matches nothing and falls through to the first file.
            if ((dot >= 0 ? name.substring(0, dot) : name).equals(fileName)) {
                return new ResultPair<>(f, url);
            }
        }
        return new ResultPair<>(files[0], url);
    }

    public static void unzip(File zip, File dir) throws IOException {
        // Entries are written into a temp folder and renamed at the end, so a half-written folder
        // is never taken as unpacked.
        File temp = new File(dir.getPath() + ".temp");
        StorageHelper.deleteRecursively(temp);
        temp.mkdirs();
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Only the base name is used, which flattens subfolders; entries sharing a base
                // name overwrite each other. Directories, empty names and dot-files are skipped.
                String name = new File(entry.getName()).getName();
                if (entry.isDirectory() || name.isEmpty() || name.startsWith(".")) {
                    continue;
                }
                try (InputStream in = zipFile.getInputStream(entry); OutputStream out = new FileOutputStream(new File(temp, name))) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
        if (!temp.renameTo(dir)) {
            throw new IOException("rename " + temp);
        }
    }

    public final void load(String url, LoadCallback callback) {
        DownloadExecutors.getInstance().execute(new SvgaLoadRunnable(this, url, callback));
    }

    /**
     * putIfAbsent followed by get makes two threads adding the first listener share one list. The
     * copy-on-write list lets notifyLoaded iterate while listeners change. It then starts a load
     * with no one-shot callback.
     */
    public final void addListener(String url, LoadCallback listener) {
        List<LoadCallback> list = listeners.get(url);
        if (list == null) {
            listeners.putIfAbsent(url, new CopyOnWriteArrayList<>());
            list = listeners.get(url);
        }
        list.add(listener);
        load(url, null);
    }

    public final void removeListener(String url, LoadCallback listener) {
        List<LoadCallback> list = listeners.get(url);
        if (list != null) {
            list.remove(listener);
        }
    }

    public final void notifyLoaded(String url, boolean success) {
        List<LoadCallback> list = listeners.get(url);
        if (list != null) {
            for (LoadCallback listener : list) {
                listener.onLoaded(url, success);
            }
        }
    }

    /** Fetches resolved into its cache file; callbacks given while the same url is on its way wait for it. */
    public final void download(final String url, String resolved, LoadCallback callback) {
        // The check and the insert happen under one lock, so only the first caller for a url
        // starts the download; later callers only queue their callback.
        synchronized (downloading) {
            List<LoadCallback> waiting = downloading.get(url);
            boolean running = waiting != null;
            if (!running) {
                waiting = new ArrayList<>();
                downloading.put(url, waiting);
            }
            if (callback != null) {
                waiting.add(callback);
            }
            if (running) {
                return;
            }
        }
        // The cache file is named from the resolved url, while waiting callbacks are keyed by the
        // original url.
        File file = cacheFile(resolved);
        DownloadManager.getInstance().download(resolved, 0L, file.getName(), file.getParent(), new DownloadManager.DownloadListener() {
            @Override
            public void onProgress(long downloadId, long downloaded, long total, String path) {
            }

            @Override
            public void onFinished(long downloadId, int status, String path) {
                List<LoadCallback> callbacks;
                synchronized (downloading) {
                    // The entry is removed under the lock before callbacks run, so a download call
                    // made after this starts a new fetch.
                    callbacks = downloading.remove(url);
                }
                if (callbacks != null) {
                    for (LoadCallback c : callbacks) {
                        // Status 0 counts as success and any other status as failure; each queued
                        // callback runs once before the listeners.
                        c.onLoaded(url, status == 0);
                    }
                }
                notifyLoaded(url, status == 0);
            }
        }, true, true);
    }
}
