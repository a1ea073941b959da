/*
 * Decodes the fixed placeholder drawable as a bitmap at the requested width and height, bypassing
 * the loader's cache, and sets it as the progress view's icon. If an icon is present afterwards,
 * it computes a rectangle that centres the icon in the view and posts a redraw. postInvalidate is
 * the Android call allowed from any thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.ysl.talk.R;

import app.common.ReadTracker;

import app.widget4.CircularProgressView;

public final class BitmapLoadTask implements Runnable {
    public final CircularProgressView imageView;
    public final int width;
    public final int height;
    public final int placeholderResId;

    public BitmapLoadTask(CircularProgressView imageView, int width, int height) {
        this.imageView = imageView;
        this.width = width;
        this.height = height;
        // The drawable is fixed; only the decode size comes from the caller.
        this.placeholderResId = R.drawable.g_;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ImageOptions.Builder builder = new ImageOptions.Builder();
        // Width and height are passed straight through, so a zero or negative size reaches the
        // loader unchanged.
        builder.setOverrideSize(this.width, this.height);
        builder.setSkipCache(true);
        ImageOptions options = builder.build();
        Bitmap bitmap = ImageLoader.getInstance().loadBitmap(placeholderResId, options);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        imageView.icon = bitmap;
        // If no icon results, the previous iconRect is kept and no redraw is posted.
        if (CircularProgressView.getIcon(imageView) != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Each edge is half the leftover space: view width 100 and icon width 40 give left
            // (100 - 40) / 2 = 30 and right (100 + 40) / 2 = 70.
            float left = (float) ((imageView.viewWidth - CircularProgressView.getIcon(imageView).getWidth()) / 2);

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            float centerY = (float) ((this.imageView.viewHeight - CircularProgressView.getIcon(this.imageView).getHeight()) / 2);

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            float right = (float) ((this.imageView.viewWidth + CircularProgressView.getIcon(this.imageView).getWidth()) / 2);

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            float centerY2 = (float) ((this.imageView.viewHeight + CircularProgressView.getIcon(this.imageView).getHeight()) / 2);

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            imageView.iconRect = new RectF(left, centerY, right, centerY2);
            // A redraw is only requested once the new rect is in place, so drawing never pairs the
            // new icon with the old bounds.
            imageView.postInvalidate();
        }
    }
}
