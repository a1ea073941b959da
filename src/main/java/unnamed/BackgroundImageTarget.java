/*
 * Glide target that puts loaded images, placeholders and error images into a view's background,
 * not into image content. Each callback checks whether it runs on the main thread. If it does, it
 * changes the view directly; if not, it posts the same work to the handler of the GlideLoader it
 * was given. The optional Callback hears of start, success or error after the background changes.
 * The only constructor leaves it null, so targets built here skip those notifications.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.bottle.StringUtils;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import app.common.ReadTracker;

import app.callback.Callback;

public final class BackgroundImageTarget extends CustomViewTarget<View, Object> {
    public final GlideLoader host;
    public final Callback callback;

    /**
     * backgroundHost supplies the handler used when Glide calls back off the main thread.
     */
    public BackgroundImageTarget(GlideLoader backgroundHost, View view) {
        super(view);
        host = backgroundHost;
        this.callback = null;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Views may only be changed on the main thread, so an off-thread call is re-posted and
        // does not touch the view here.
        if (StringUtils.isMainThread()) {
            view.setBackground(errorDrawable);
            if (this.callback != null) {
                this.callback.onError();
            }
        } else {
            host.handler.post(new Runnable() {
                @Override
                public void run() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    view.setBackground(errorDrawable);
                    if (callback != null) {
                        callback.onError();
                    }
                }
            });
        }
    }

    @Override
    public void onResourceCleared(Drawable placeholder) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public void onResourceLoading(Drawable placeholder) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The base class is told first, then the placeholder replaces whatever background was set
        // before.
        super.onResourceLoading(placeholder);
        if (StringUtils.isMainThread()) {
            view.setBackground(placeholder);
            if (this.callback != null) {
                this.callback.onStart();
            }
        } else {
            host.handler.post(new Runnable() {
                @Override
                public void run() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    view.setBackground(placeholder);
                    if (callback != null) {
                        callback.onStart();
                    }
                }
            });
        }
    }

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (StringUtils.isMainThread()) {
            // A Drawable is used as is, and a Bitmap is wrapped with the view's resources so it
            // scales for the screen density. Any other resource type leaves the background
            // unchanged, though the callback still reports success.
            if (resource instanceof Drawable) {
                view.setBackground((Drawable) resource);
            } else if (resource instanceof Bitmap) {
                view.setBackground(new BitmapDrawable(view.getResources(), (Bitmap) resource));
            }
            if (this.callback != null) {
                this.callback.onSuccess(resource);
            }
        } else {
            host.handler.post(new Runnable() {
                @Override
                public void run() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (resource instanceof Drawable) {
                        view.setBackground((Drawable) resource);
                    } else if (resource instanceof Bitmap) {
                        view.setBackground(new BitmapDrawable(view.getResources(), (Bitmap) resource));
                    }
                    if (callback != null) {
                        callback.onSuccess(resource);
                    }
                }
            });
        }
    }
}
