package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.concurrent.Future;

import app.callback.Callback;

import app.common.RcApplication;
import app.common.ReadTracker;

public final class ImageLoader {

    /** The underlying Glide-based loader. */
    public final GlideLoader loader = new GlideLoader();

    public static void loadBubble(String source, android.view.View target, String side) { app.ninepatch.NinePatchLoader.loadChatBubble(source, target, side); }

    /** Singleton accessor. */
    public static ImageLoader getInstance() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ImageLoader instance = Holder.INSTANCE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return Holder.INSTANCE;
    }

    public static ImageLoader get() { return getInstance(); }

    public static final class Holder {
        public static final ImageLoader INSTANCE = new ImageLoader();
    }

    /** Loads into a View using source-derived options. */
    public final void loadIntoView(View target, Object url) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        loader.load(url, target, ImageOptions.forSource(url));
    }

    /** Loads into a View with explicit options. */
    public final void loadWithOptions(Object url, View target, ImageOptions options) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        loader.load(url, target, options);
    }

    public final void displayImage(Object url, View target, ImageOptions options) { loadWithOptions(url, target, options); }

    public final void display(Object url, View target, ImageOptions options) { loadWithOptions(url, target, options); }

    /** Loads into an ImageView with default behavior. */
    public final void loadInto(Object url, ImageView target) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            ImageOptions options = ImageOptions.forSource(url);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            GlideLoader.request(url, options, null).into(target);
        } catch (Exception e) {
            Logger4.error("CBF", e);
        }
    }

    public final void showImage(Object url, ImageView target) { loadInto(url, target); }

    public final void displayImage(Object url, ImageView target) { loadInto(url, target); }

    public final void showDrawable(Object url, ImageView target) { loadInto(url, target); }

    /** Version B's names of loadInto. */
    public final void load(Object url, ImageView target) { loadInto(url, target); }

    public final void display(Object url, ImageView target) { loadInto(url, target); }

    /** Version B's form (RankListAdapter's seat number background): loadIntoView. */
    public final void loadInto(Object url, View target) {
        loadIntoView(target, url);
    }

    /** Loads into an ImageView with explicit options. */
    public final void loadIntoWithOptions(Object url, ImageView target, ImageOptions options) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            ReadTracker.readCount = ~(tracked / 13);
            GlideLoader.request(url, options, null).into(target);
        } catch (Exception e) {
            Logger4.error("CBF", e);
        }
    }

    /** Asynchronous load with explicit options and callback. */
    public final <T> void loadAsync(Object url, ImageOptions options, Callback<T> callback) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        loader.loadAsync(url, options, callback);
    }

    /** Asynchronous load with explicit options into a target (version B's name). */
    public final <T> void loadWithOptions(Object url, ImageOptions options, Callback<T> target) {
        loadAsync(url, options, target);
    }

    /** Asynchronous load whose listener gets the loaded image. */
    public final void load(Object url, ImageLoadListener listener) {
        loadWithCallback(url, listener);
    }

    /** Asynchronous load using source-derived options. */
    public final <T> void loadWithCallback(Object url, Callback<T> callback) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        loader.loadAsync(url, ImageOptions.forSource(url), callback);
    }

    /** Loads into an ImageView and reports the result to the callback. */
    public final <T> void loadWithListener(Object url, ImageView target, ImageOptions options, Callback<T> callback) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        clear2(target);  // Glide would start the target's equal finished request again and tell its listener, not this callback
        GlideLoader.request(url, options, GlideLoader.typeOf(callback)).listener(new GlideLoadListener(loader, callback)).into(target);
    }

    /** Loads a bitmap synchronously (non-production only); returns null otherwise or on failure. */
    public final Bitmap loadBitmap(Object url, ImageOptions options) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Bitmap result = null;
        if (url != null) {
            try {
                if (!RcApplication.getInstance().isProductionEnv()) {
                    Future future = GlideLoader.request(url, options, Bitmap.class).submit();
                    // Short pause after submitting, before the blocking get.
                    Thread.sleep(30L);
                    result = (Bitmap) future.get();
                }
            } catch (Throwable e) {
                Logger4.errorWithDetail("CBF", url.toString(), e);
            }
        }
        return result;
    }

    /**
     * Clear a target: cancel pending Glide request for the view.
     */
    public final void clear2(View clearTarget) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Glide.with(GlideLoader.getContext()).clear(clearTarget);
    }
}
