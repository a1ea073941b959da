/*
 * This parser keeps only the first PNG image in the file, inflated first when it is deflated, as a
 * one-frame video, unlike SVGAPlayer, which decodes the file's whole animation of sprites and
 * images.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Inflater;

/**
 * Stands in for SVGAPlayer's SVGAParser (com.opensource.svgaplayer, not served): reads an .svga file from assets, a
 * URL or a stream off the main thread, inflates it when it is deflated, and takes the first PNG image in it as
 * the video's one frame; the result or the error is reported on the main thread.
 */
public class SVGAParser {
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        executor.execute(() -> {
            try (InputStream in = context.getAssets().open(name)) {
                deliver(parse(in), callback);
            } catch (Exception e) {
                deliver(null, callback);
            }
        });
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        executor.execute(() -> {
            try (InputStream in = url.openStream()) {
                deliver(parse(in), callback);
            } catch (Exception e) {
                deliver(null, callback);
            }
        });
    }

    /**
     * The cacheKey is ignored in this stub, unlike SVGAPlayer, which uses it to cache what it
     * decodes.
     */
    public void decodeFromInputStream(InputStream stream, String cacheKey, ParseCompletion callback) {
        executor.execute(() -> {
            try (InputStream in = stream) {
                deliver(parse(in), callback);
            } catch (Exception e) {
                deliver(null, callback);
            }
        });
    }

    private static void deliver(SVGAVideoEntity video, ParseCompletion callback) {
        mainHandler.post(() -> {
            if (video != null) {
                callback.onComplete(video);
            } else {
                callback.onError();
            }
        });
    }

    private static SVGAVideoEntity parse(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        byte[] data = inflate(out.toByteArray());
        for (int i = 0; i + 8 <= data.length; i++) {
            if ((data[i] & 0xff) == 0x89 && data[i + 1] == 'P' && data[i + 2] == 'N' && data[i + 3] == 'G') {
                Bitmap frame = BitmapFactory.decodeByteArray(data, i, data.length - i);
                if (frame != null) {
                    return new SVGAVideoEntity(frame);
                }
            }
        }
        return null;
    }

    private static byte[] inflate(byte[] data) {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    return data;
                }
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return data;
        } finally {
            inflater.end();
        }
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
