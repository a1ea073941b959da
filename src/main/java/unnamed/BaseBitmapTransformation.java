package unnamed;

import android.graphics.Bitmap;

import jp.wasabeef.glide.transformations.BitmapTransformation;

/**
 * Base of the tree's bitmap transformations: the glide-transformations base, with the density copy
 * its subclasses call.
 */
public abstract class BaseBitmapTransformation extends BitmapTransformation {
    public void copyDensity(Bitmap source, Bitmap target) {
        target.setDensity(source.getDensity());
    }
}
