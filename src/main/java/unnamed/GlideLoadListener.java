package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.callback.Callback;

/**
 * Hands a Glide result to a Callback on the main thread, and lets the request's target go on as
 * usual.
 */
public final class GlideLoadListener implements RequestListener<Object> {
    public final GlideLoader loader;
    public final Callback callback;

    public GlideLoadListener(GlideLoader loader, Callback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        loader.handler.post(callback::onError);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        loader.handler.post(() -> callback.onSuccess(resource));
        return false;
    }
}
