/*
 * Glide bitmap transformation that center-crops the source to the aspect ratio of the requested
 * size. It paints the crop into a pooled ARGB_8888 bitmap as a rounded rectangle, with the radius
 * given in target pixels and rescaled to the crop's resolution. Each flag set by setCorners
 * afterwards paints a plain square over its corner, so a true flag leaves that corner square.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class RoundedCornersTransformation implements Transformation<Bitmap> {
  public float radius;
  public final boolean useSquareCrop;
  public final BitmapPool bitmapPool;
  public boolean roundBottomLeft;
  public boolean roundBottomRight;
  public boolean roundTopLeft;
  public boolean roundTopRight;

  public RoundedCornersTransformation(float radius) {
    this.radius = radius;
    this.useSquareCrop = false;
    // The bitmap pool comes from the application-wide Glide instance, so results are taken from
    // and returned to that shared pool.
    this.bitmapPool = Glide.get(RcApplication.getInstance()).getBitmapPool();
  }

  public final void setCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
    this.roundTopLeft = topLeft;
    this.roundTopRight = topRight;
    this.roundBottomLeft = bottomLeft;
    this.roundBottomRight = bottomRight;
  }

  @Override
  public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int width, int height) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    Bitmap source = resource.get();
    // With useSquareCrop set, the requested size is replaced by the source size, so the crop keeps
    // the whole source.
    if (this.useSquareCrop) {
      height = source.getHeight();
      width = source.getWidth();
    }

    // Crop the source to the requested aspect ratio.
    int cropWidth;
    int cropHeight;
    // A wide target keeps the full source width and derives the height; if that overshoots, the
    // height is capped and the width derived instead. E.g. a 1000x300 source for 200x100 first
    // gives 1000x500, then 600x300.
    if (width > height) {
      float targetHeight = height;
      float targetWidth = width;
      cropWidth = source.getWidth();
      cropHeight = (int)(source.getWidth() * (targetHeight / targetWidth));
      if (cropHeight > source.getHeight()) {
        cropHeight = source.getHeight();
        cropWidth = (int)(source.getHeight() * (targetWidth / targetHeight));
      }
    } else if (width < height) {
      float targetWidth = width;
      float targetHeight = height;
      cropHeight = source.getHeight();
      cropWidth = (int)(source.getHeight() * (targetWidth / targetHeight));
      if (cropWidth > source.getWidth()) {
        cropWidth = source.getWidth();
        cropHeight = (int)(source.getWidth() * (targetHeight / targetWidth));
      }
    } else {
      // Equal target sides crop a square whose side is the shorter source side.
      cropWidth = Math.min(source.getWidth(), source.getHeight());
      cropHeight = cropWidth;
    }

    // The radius is scaled from target pixels to crop pixels, and the field keeps the unscaled
    // value. For example, cropHeight 600 for height 300 turns 10 into 20.
    float scaledRadius = (float)cropHeight / height * this.radius;
    Bitmap.Config config = Bitmap.Config.ARGB_8888;
    BitmapPool pool = this.bitmapPool;
    // Reuse a pooled bitmap of the crop size when one exists, else allocate one.
    Bitmap result = pool.get(cropWidth, cropHeight, config);
    if (result == null) {
      result = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
    }

    Canvas canvas = new Canvas(result);
    Paint paint = new Paint();
    BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    // Halving the leftover shifts the shader so the crop is taken from the source centre, e.g. 200
    // px in for a 600-wide crop of a 1000-wide source.
    int offsetX = (source.getWidth() - cropWidth) / 2;
    int offsetY = (source.getHeight() - cropHeight) / 2;
    if (offsetX != 0 || offsetY != 0) {
      Matrix matrix = new Matrix();
      matrix.setTranslate((float)(-offsetX), (float)(-offsetY));
      shader.setLocalMatrix(matrix);
    }

    paint.setShader(shader);
    paint.setAntiAlias(true);
    RectF bounds = new RectF(0.0F, 0.0F, (float)canvas.getWidth(), (float)canvas.getHeight());
    float roundedRadius = scaledRadius;
    // The full rounded rectangle is drawn first; the corner squares below reuse the same shader,
    // so they fill those corners with matching pixels.
    canvas.drawRoundRect(bounds, roundedRadius, roundedRadius, paint);
    if (this.roundTopLeft) {
      roundedRadius = scaledRadius;
      canvas.drawRect(0.0F, 0.0F, roundedRadius, roundedRadius, paint);
    }

    if (this.roundTopRight) {
      canvas.drawRect((float)canvas.getWidth() - scaledRadius, 0.0F, (float)canvas.getWidth(), scaledRadius, paint);
    }

    if (this.roundBottomLeft) {
      float canvasHeight = (float)canvas.getHeight();
      roundedRadius = scaledRadius;
      canvas.drawRect(0.0F, canvasHeight - roundedRadius, roundedRadius, (float)canvas.getHeight(), paint);
    }

    if (this.roundBottomRight) {
      canvas.drawRect((float)canvas.getWidth() - scaledRadius, (float)canvas.getHeight() - scaledRadius, (float)canvas.getWidth(), (float)canvas.getHeight(), paint);
    }

    // Wrapping with the pool lets Glide return the bitmap to it when the resource is recycled.
    return BitmapResource.obtain(result, pool);
  }

  @Override
  public final void updateDiskCacheKey(MessageDigest messageDigest) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
  }

  @Override
  public final int hashCode() {
    ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
    // The hash uses only the class name and radius, so instances that differ only in corner flags
    // hash alike.
    return Util.hashCode(RoundedCornersTransformation.class.getName().hashCode(), Util.hashCode(this.radius));
  }
}
