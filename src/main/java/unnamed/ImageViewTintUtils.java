/*
 * Static helpers that set and read an ImageView's image tint list and image tint blend mode by
 * calling the matching ImageView methods.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.ImageView;

public final class ImageViewTintUtils {
    /**
     * Affects only the image drawable's tint, not the view background's tint.
     */
    public static void setTintList(ImageView imageView, ColorStateList colorStateList) {
        imageView.setImageTintList(colorStateList);
    }

    public static ColorStateList getTintList(ImageView imageView) {
        return imageView.getImageTintList();
    }

    public static void setTintMode(ImageView imageView, PorterDuff.Mode tintMode) {
        imageView.setImageTintMode(tintMode);
    }

    public static PorterDuff.Mode getTintMode(ImageView imageView) {
        return imageView.getImageTintMode();
    }
}
