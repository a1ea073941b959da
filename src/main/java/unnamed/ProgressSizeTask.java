/*
 * Loads the icon drawable through ImageLoader at the requested size with caching allowed. It
 * stores the result on the view and, when a bitmap comes back, computes a rect that centres it in
 * viewWidth x viewHeight.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.ysl.talk.R;

import app.widget4.CircularProgressView;

/**
 * Decodes the progress view's icon at width x height off the UI thread, centres it in the view and
 * redraws.
 */
public final class ProgressSizeTask implements Runnable {
    public final CircularProgressView view;
    public final int width;
    public final int height;

    public ProgressSizeTask(CircularProgressView view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.size(width, height);
        builder.setSkipCache(false);
        Bitmap bitmap = ImageLoader.getInstance().loadBitmap(R.drawable.aks, builder.build());
        // The icon is replaced even by null, so a failed load clears an earlier icon while
        // iconRect keeps its old value.
        view.icon = bitmap;
        if (bitmap != null) {
            // In a 100x80 view, a 40x40 bitmap gets the rect (30, 20, 70, 60).
            view.iconRect = new RectF((view.viewWidth - bitmap.getWidth()) / 2, (view.viewHeight - bitmap.getHeight()) / 2,
                    (view.viewWidth + bitmap.getWidth()) / 2, (view.viewHeight + bitmap.getHeight()) / 2);
            // postInvalidate is the redraw call that may be made from a non-UI thread.
            view.postInvalidate();
        }
    }
}
