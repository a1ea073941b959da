/*
 * Declares BitmapListener, which receives a bitmap together with its url.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ImageParser {
    public interface BitmapListener {
        void onBitmap(String url, Bitmap bitmap);
    }
}
