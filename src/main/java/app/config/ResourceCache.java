/*
 * Names each file by the MD5 hex of its url under files/resources, so an existing file counts as a
 * cache hit. download reports a hit at once, or else fetches the url with OkHttp into a part file,
 * renames it into place and records url to path in entries. Answers to fetched urls arrive on
 * OkHttp's callback thread.
 */
package app.config;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import app.runtime.AppRuntime;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;

/**
 * Downloaded resources (gift animations and the like), kept under the app's files dir by their
 * url; entries holds the url -> path of those fetched since the last server change.
 */
public final class ResourceCache {
    private static final ResourceCache instance = new ResourceCache();

    /**
     * Locked on itself in getPath and put. Only hits and successful downloads add entries, and
     * nothing here removes them.
     */
    public final HashMap<String, String> entries = new HashMap<>();

    private final OkHttpClient client = new OkHttpClient();

    public interface Callback {
        void onResult(boolean success, String url);
    }

    public static ResourceCache getInstance() {
        return instance;
    }

    /**
     * Reads only entries, so a file already on disk gives null here until download has seen it,
     * although getCachedPath finds it.
     */
    public String getPath(String url) {
        synchronized (entries) {
            return entries.get(url);
        }
    }

    /** The file of the url when it has been downloaded, else null. */
    public String getCachedPath(String url) {
        File file = fileOf(url);
        return file.isFile() ? file.getPath() : null;
    }

    public void download(String url, Callback callback) {
        File file = fileOf(url);
        // A hit calls back on the caller's thread before download returns.
        if (file.isFile()) {
            put(url, file);
            callback.onResult(true, url);
            return;
        }
        client.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onResult(false, url);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The thread id in the name keeps concurrent fetches of one url from writing the
                // same temporary file; the rename publishes only a complete file.
                File part = new File(file.getPath() + "." + Thread.currentThread().getId() + ".part");
                try (Response answer = response) {
                    // A non-2xx answer takes the same failure path as an I/O error, so the part
                    // file is deleted.
                    if (!answer.isSuccessful()) {
                        throw new IOException("HTTP " + answer.code());
                    }
                    file.getParentFile().mkdirs();
                    try (BufferedSink sink = Okio.buffer(Okio.sink(part))) {
                        sink.writeAll(answer.body().source());
                    }
                    // A failed rename counts as a failed download.
                    if (!part.renameTo(file)) {
                        throw new IOException("cannot keep " + file);
                    }
                } catch (IOException e) {
                    part.delete();
                    callback.onResult(false, url);
                    return;
                }
                put(url, file);
                callback.onResult(true, url);
            }
        });
    }

    private void put(String url, File file) {
        synchronized (entries) {
            entries.put(url, file.getPath());
        }
    }

    /**
     * Any url maps to a 32-character hex file name.
     */
    private static File fileOf(String url) {
        return new File(new File(AppRuntime.getInstance().getFilesDir(), "resources"), ByteString.encodeUtf8(url).md5().hex());
    }
}
