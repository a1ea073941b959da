package unnamed;

import android.graphics.Bitmap;

import app.callback.Callback;

/** Version B's target of an image load: the loaded bitmap handed to onResourceReady. */
public abstract class ImageTarget extends Callback<Bitmap> {
    public void onResourceReady(Object resource) {
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        super.onSuccess(bitmap);
        onResourceReady(bitmap);
    }
}
