/*
 * Mirrors a bitmap left to right for Glide's transformation pipeline by drawing the source into a
 * pooled ARGB_8888 bitmap of the same size, ignoring the requested output size. Equality, hash and
 * disk cache key depend only on the type, so any two instances match in cache lookups. Every
 * method first rewrites the shared static CallCounter.readCount.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

import app.runtime.CallCounter;

public final class HorizontalFlipTransformation extends BaseBitmapTransformation {

    @Override
    public String toString() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return "CAW()";
    }

    @Override
    public boolean equals(Object o) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      return o instanceof HorizontalFlipTransformation;
   }

    @Override
    public int hashCode() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      // A fixed value keeps the hash consistent with equals, which compares type alone.
      return -1332873461;
   }

    @Override
    public void copyDensity(final Bitmap _inBitmap,final Bitmap _outBitmap) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        _outBitmap .setDensity(_inBitmap.getDensity());
   }

   @Override
   public Bitmap transform(final Context _context,final BitmapPool _pool,final Bitmap _inBitmap,final int _outWidth,final int _outHeight) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      final int width=_inBitmap.getWidth();
      // Size comes from the input bitmap, not from _outWidth or _outHeight.
      final Bitmap _bitmap=_pool.get(width,_inBitmap.getHeight(),Bitmap.Config.ARGB_8888);
      copyDensity(_inBitmap,_bitmap);
      final Canvas canvas=new Canvas(_bitmap);
      // mirror horizontally: move origin to the right edge, then flip the x axis
      canvas.translate(width,0);
      // For width 100, a source point at x maps to 100 - x, so x=0 lands at 100.
      canvas.scale(-1.0f,1);
      final Paint paint=new Paint();
      paint.setFlags(Paint.FILTER_BITMAP_FLAG);
      canvas.drawBitmap(_inBitmap,0,0,paint);
      return _bitmap;
   }

   @Override
   public void updateDiskCacheKey(final MessageDigest _messageDigest) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      // Changing this key is what keeps stale cached results from being reused.
      _messageDigest.update("com.cyrivik.image.glide.HorizontalFlipTransformation.1".getBytes(Key.CHARSET));
   }
}
