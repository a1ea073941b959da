/*
 * Creates a bitmap of the given size, config, alpha flag and color space by calling
 * Bitmap.createBitmap with null display metrics.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

public final class BitmapFactoryCompat {
    public static Bitmap createBitmap(int width, int height, Bitmap.Config config, boolean hasAlpha, ColorSpace colorSpace) {

        return Bitmap.createBitmap(null, width, height, config, hasAlpha, colorSpace);

    }
}
