package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.callback.Callback;
import app.common.RcApplication;

/**
 * Turns a source and its ImageOptions into a Glide request, and runs it into a view or for a
 * callback. Callbacks are answered on the main thread.
 */
public final class GlideLoader {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return RcApplication.getInstance();
    }

    /**
     * The resource a callback asks for: Drawable or File when its type argument names one, else a
     * Bitmap.
     */
    public static Class typeOf(Callback callback) {
        if (callback != null) {
            Type type = callback.getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (argument == Drawable.class || argument == File.class) {
                    return (Class) argument;
                }
            }
        }
        return Bitmap.class;
    }

    /** A request for the given resource type; null gives a Drawable. */
    public static RequestBuilder request(Object source, ImageOptions options, Class type) {
        RequestManager manager = Glide.with(getContext());
        RequestBuilder builder;
        if (type == null || type == Drawable.class) {
            builder = manager.asDrawable();
        } else if (type == Bitmap.class) {
            builder = manager.asBitmap();
        } else if (type == File.class) {
            builder = manager.asFile();
        } else {
            builder = manager.as(type);
        }
        if (options == null) {
            options = ImageOptions.DEFAULT;
        }
        builder = source instanceof Integer ? builder.load((Integer) source) : builder.load(source);
        builder = builder.apply(options.toRequestOptions());
        if (options.fadeIn && (type == null || type == Drawable.class)) {
            return builder.transition(options.fadeDuration > 0
                    ? DrawableTransitionOptions.withCrossFade(options.fadeDuration)
                    : DrawableTransitionOptions.withCrossFade());
        }
        return (RequestBuilder) builder.dontAnimate();
    }

    /** An ImageView gets the image as its content, any other view as its background. */
    public final void load(Object source, View target, ImageOptions options) {
        if (target instanceof ImageView) {
            request(source, options, null).into((ImageView) target);
        } else {
            request(source, options, null).into(new BackgroundImageTarget(this, target));
        }
    }

    /** Loads without a view; with no callback it only warms the caches. */
    public final <T> void loadAsync(Object source, ImageOptions options, Callback<T> callback) {
        RequestBuilder builder = request(source, options, typeOf(callback));
        if (callback != null) {
            builder = builder.listener(new GlideLoadListener(this, callback));
        }
        builder.submit();
    }
}
