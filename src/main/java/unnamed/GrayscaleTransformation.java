/*
 * Produces a grayscale copy for Glide by drawing the source bitmap through a zero-saturation color
 * matrix onto a pooled bitmap of the same size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public final class GrayscaleTransformation extends BaseBitmapTransformation {
  
  @Override
  public Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    // The output takes the source's dimensions rather than outWidth/outHeight, and falls back to
    // ARGB_8888 when the source reports no config.
    Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), (toTransform.getConfig() != null) ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
    copyDensity(toTransform,bitmap);
    Canvas canvas = new Canvas(bitmap);

    ColorMatrix saturation = new ColorMatrix();
    saturation.setSaturation(0f);

    Paint paint = new Paint();
    paint.setColorFilter(new ColorMatrixColorFilter(saturation));
    canvas.drawBitmap(toTransform, 0, 0, paint);

    return bitmap;
  }

  @Override
  public String toString() {
    return "GrayscaleTransformation()";
  }

  @Override
  public boolean equals(Object o) {
    // Any two instances count as equal, so the hash is a fixed constant and the disk cache key is
    // a fixed string. Changing that string stops earlier cached results from matching.
    return o instanceof GrayscaleTransformation;
  }

  @Override
  public int hashCode() {
    return -1580689316;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update("jp.wasabeef.glide.transformations.GrayscaleTransformation.1".getBytes(Key.CHARSET));
  }
}
