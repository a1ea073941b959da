package app.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import app.common.ReadTracker;

/**
 * Scales a bitmap to the host ImageView's measured width with an image matrix, then sets the
 * bitmap. It is meant to be posted to the view so it runs after measurement.
 */
public final class ImageFitter implements Runnable {

    private final Bitmap bitmap; private final ImageView view;

    public ImageFitter(Bitmap b, ImageView i) {
        bitmap = b;
        view = i;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Bitmap bitmap = this.bitmap;
        ImageView imageView = this.view;
        try {
            // A null bitmap or a zero width on either side skips scaling, which rules out dividing
            // by zero. The bitmap is still set, even when null.
            if (bitmap != null && bitmap.getWidth() > 0 && imageView.getMeasuredWidth() > 0) {
                float scale;
                // The ratio is the view width over the bitmap width. A 1080px bitmap in a 360px view
                // gives about 0.33, and a 360px bitmap in a 1080px view gives 3.0.
                if (bitmap.getWidth() > imageView.getMeasuredWidth()) {
                    scale = imageView.getMeasuredWidth() / (float) bitmap.getWidth();
                } else {
                    scale = imageView.getMeasuredWidth() / (float) bitmap.getWidth();
                }
                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                imageView.setImageMatrix(matrix);
            }
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
