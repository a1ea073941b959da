/*
 * Encodes bitmaps as JPEG, lowering quality until the result is at most 512 KB, and writes them to
 * a caller's stream or a file. It also renders text into new bitmaps with StaticLayout, shrinking
 * the text once when it overflows, and stamps text onto a copy of a bitmap. It picks a
 * power-of-two decode sample size and inserts already encoded bytes into the shared images
 * collection. The text helpers all end in renderTextBitmap, whose glyph-height cache is static and
 * shared across calls.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.PhotoViewerActivity;
import androidx.compose.ui.Alignment;

public final class BitmapUtils {
   /**
    * Height of one reference glyph, measured at a shrink and reused by later calls at the same
    * text size. 0 means it has not been measured yet.
    */
   public static float cachedTextHeight = 0.0F;

   /**
    * Text size at which cachedTextHeight was measured; a call with a different size remeasures the
    * glyph.
    */
   private static float cachedTextSize = 0.0F;

   static {
      ImageOptions.Builder builder = new ImageOptions.Builder();
      int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      builder.error = 0;
      int count1 = ReadTracker.readCount = ~(count / 13);
      builder.placeholder = 0;
      ReadTracker.readCount = ~(count1 / 13);
      builder.build();
   }

   /**
    * Returns false for a null bitmap or any exception, and true once the bytes are written. On
    * both paths the caller's stream is passed to StorageHelper.closeQuietly in the finally block.
    */
   public static boolean compressBitmapToStream(Bitmap bitmap, OutputStream stream) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      if(bitmap == null) {
         return false;
      }

      ByteArrayOutputStream buffer = null;
      try {
         buffer = new ByteArrayOutputStream();
         // This quality-100 encode only measures the size that picks the starting quality: above
         // 4000 KB gives 15, above 3000 gives 20, above 2000 gives 30, else 90. If the size is
         // already 512 KB or less, these full-quality bytes are what gets written.
         bitmap.compress(Bitmap.CompressFormat.JPEG, 100, buffer);
         int sizeKb = buffer.toByteArray().length / 1024;
         int quality;
         if(sizeKb > 4000) {
            quality = 15;
         } else if(sizeKb > 3000) {
            quality = 20;
         } else if(sizeKb > 2000) {
            quality = 30;
         } else {
            quality = 90;
         }

         // Lower the JPEG quality step by step until the image is at most 512 KB
         for(; sizeKb > 512 && quality >= 0; sizeKb = buffer.toByteArray().length / 1024) {
            // Each pass re-encodes, then lowers quality by 5 while above 10 and by 2 after that,
            // so from 30 the tries are 30, 25, 20, 15, 10, 8, 6, 4, 2, 0. Sizes are whole
            // kilobytes by integer division, so 525,000 bytes counts as 512 and passes.
            buffer.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, buffer);
            if(quality > 10) {
               quality -= 5;
            } else {
               quality -= 2;
            }
         }

         stream.write(buffer.toByteArray());
      } catch (Exception e) {
         return false;
      } finally {
         StorageHelper.closeQuietly(stream, buffer);
      }

      return true;
   }

   public static Bitmap createAlignedTextBitmap(String text, int color, int width, int height, int textSize, boolean bold, Paint.Align align) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      return renderTextBitmap(text, color, width, height, textSize, bold, align, 1);
   }

   public static Bitmap createTextBitmap(int color, int width, int height, int textSize, String text) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      return createAlignedTextBitmap(text, color, width, height, textSize, false, Paint.Align.CENTER);
   }

   /**
    * Size classes follow the short-to-long side ratio. Above 0.5625: 1 below 1664 px, 2 below
    * 4990, 4 below 10240, else the highest power of two in max/1280, so 12000x9000 gives 8. From
    * 0.5625 down to just above 0.5: the highest power of two in max/1280, so 1920x1080 gives 1.
    * Narrower: ceil(max/(1280/ratio)), so 10000x2000 gives ceil(1.5625) = 2. Math.max keeps every
    * result at least 1, also for zero sides.
    */
   public static int calculateInSampleSize(int width, int height) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      if(width % 2 == 1) {
         ++width;
      }

      if(height % 2 == 1) {
         ++height;
      }

      int max = Math.max(width, height);
      float ratio = (float)Math.min(width, height) / max;
      if(ratio <= 1.0F && ratio > 0.5625) {
         if(max < 1664) {
            return 1;
         }
         if(max < 4990) {
            return 2;
         }
         if(max < 10240) {
            return 4;
         }
         int sample = max / 1280;
         return Math.max(1, Integer.highestOneBit(sample == 0 ? 1 : sample));
      }

      double ratioD = ratio;
      if(ratioD <= 0.5625 && ratioD > 0.5) {
         int sample = max / 1280;
         return Math.max(1, Integer.highestOneBit(sample == 0 ? 1 : sample));
      }

      return Math.max(1, Integer.highestOneBit((int)Math.ceil(max / (1280.0 / ratioD))));
   }

   /**
    * Returns a new mutable copy with the text drawn and leaves the source bitmap as is. Sizes and
    * offsets are in dp and go through Dimens.dpToPx. The y given to drawText is the baseline,
    * placed bottomDp above the bottom edge and xDp from the left.
    */
   public static Bitmap drawWatermarkText(PhotoViewerActivity activity, Bitmap bitmap, String text, int textSizeDp, int color, int xDp, int bottomDp) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setColor(color);
      paint.setTextSize((float)Dimens.dpToPx(activity, textSizeDp));
      Rect bounds = new Rect();
      paint.getTextBounds(text, 0, text.length(), bounds);
      int x = Dimens.dpToPx(activity, xDp);
      int y = bitmap.getHeight() - Dimens.dpToPx(activity, bottomDp);
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      Bitmap.Config config = bitmap.getConfig();
      paint.setDither(true);
      paint.setFilterBitmap(true);
      Bitmap copy = bitmap.copy(config == null ? Bitmap.Config.ARGB_8888 : config, true);
      (new Canvas(copy)).drawText(text, (float)x, (float)y, paint);
      return copy;
   }

   /**
    * Draws into a new transparent ARGB_8888 bitmap of exactly width by height, wrapping at width
    * and ellipsizing the text after maxLines.
    */
   public static Bitmap renderTextBitmap(String text, int color, int width, int height, int textSize, boolean bold, Paint.Align align, int maxLines) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      paint.setAntiAlias(true);
      paint.setDither(true);
      float size = (float)textSize;
      paint.setTextSize(size);
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(color);
      paint.setFakeBoldText(bold);
      Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
      // Only LEFT maps to the start alignment; CENTER and RIGHT both end up centered.
      switch(align) {
         case LEFT:
            alignment = Layout.Alignment.ALIGN_NORMAL;
            break;
         default:
            break;
      }

      StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width);
      builder.setMaxLines(maxLines).setEllipsize(TextUtils.TruncateAt.END).setLineSpacing(0.0F, 1.0F).setIncludePad(false).setAlignment(alignment).setTextDirection(TextDirectionHeuristics.LOCALE);
      StaticLayout layout = builder.build();
      int layoutHeight = layout.getHeight();
      float overflow = (float)(layoutHeight - height);
      float tolerance = (float)height / 4.0F;
      // Shrinks only when the layout is taller than the box by more than a quarter of the box
      // height, and only once: the rebuilt layout is not checked again.
      if(overflow > tolerance) {
         // The cache is keyed on size alone; the bold flag of the call that measured the glyph is
         // not recorded.
         if(cachedTextHeight <= 0.0F || cachedTextSize != size) {
            Rect bounds = new Rect();
            paint.getTextBounds("\u6b63", 0, 1, bounds);
            cachedTextHeight = (float)bounds.height();
            cachedTextSize = size;
         }

         // Shrink the text size so that the overflowing lines fit
         paint.setTextSize((float)(textSize - Math.ceil((overflow + tolerance) * cachedTextHeight / size)));
         // With textSize 100, glyph height 70, a 200 px box and a first layout of 260, the
         // overflow of 60 beats the tolerance of 50, so the new size is 100 - ceil(110 * 70 / 100)
         // = 23. The layout is rebuilt with the same options at that size.
         StaticLayout.Builder builder2 = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width);
         builder2.setMaxLines(maxLines).setEllipsize(TextUtils.TruncateAt.END).setLineSpacing(0.0F, 1.0F).setIncludePad(false).setAlignment(alignment).setTextDirection(TextDirectionHeuristics.LOCALE);
         layout = builder2.build();
         layoutHeight = layout.getHeight();
      }

      // Centers vertically by integer halving when the text is shorter, or when a single line is
      // taller, which gives a negative shift. Taller multi-line text stays at the top and is
      // clipped at the bottom.
      if(height > layoutHeight || layoutHeight > height && layout.getLineCount() == 1) {
         canvas.translate(0.0F, (float)((height - layoutHeight) / 2));
      }

      layout.draw(canvas);
      return bitmap;
   }

   /**
    * Uses the same quality ladder as compressBitmapToStream. The file is opened only after
    * encoding finishes, so an encode failure leaves any existing file untouched; any exception
    * returns false.
    */
   public static boolean saveBitmapToFile(Bitmap bitmap, File file) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      if(bitmap == null) {
         return false;
      }

      FileOutputStream stream = null;
      ByteArrayOutputStream buffer = null;
      try {
         buffer = new ByteArrayOutputStream();
         bitmap.compress(Bitmap.CompressFormat.JPEG, 100, buffer);
         int sizeKb = buffer.toByteArray().length / 1024;
         int quality;
         if(sizeKb > 4000) {
            quality = 15;
         } else if(sizeKb > 3000) {
            quality = 20;
         } else if(sizeKb > 2000) {
            quality = 30;
         } else {
            quality = 90;
         }

         // Lower the JPEG quality step by step until the image is at most 512 KB
         for(; sizeKb > 512 && quality >= 0; sizeKb = buffer.toByteArray().length / 1024) {
            buffer.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, buffer);
            if(quality > 10) {
               quality -= 5;
            } else {
               quality -= 2;
            }
         }

         stream = new FileOutputStream(file);
         stream.write(buffer.toByteArray());
         stream.flush();
      } catch (Exception e) {
         return false;
      } finally {
         StorageHelper.closeQuietly(stream, buffer);
      }

      return true;
   }

   /**
    * The bytes are stored exactly as given. format only picks the extension and MIME type, and
    * anything other than PNG or WEBP, null included, is treated as JPEG.
    */
   public static boolean saveImageToGallery(RcApplication app, byte[] data, Bitmap.CompressFormat format) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      String extension;
      String mimeType;
      if(format == Bitmap.CompressFormat.PNG) {
         extension = ".png";
         mimeType = "image/png";
      } else if(format == Bitmap.CompressFormat.WEBP) {
         extension = ".webp";
         mimeType = "image/webp";
      } else {
         extension = ".jpg";
         mimeType = "image/jpeg";
      }

      String fileName = System.currentTimeMillis() + extension;
      ContentValues values = new ContentValues();
      values.put("_display_name", fileName);
      values.put("mime_type", mimeType);
      // From Android 10 the row gets a DCIM relative path; earlier releases need an absolute path
      // under the public DCIM directory in the _data column.
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         values.put("relative_path", Environment.DIRECTORY_DCIM);
      } else {
         values.put("_data", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + fileName);
      }

      ContentResolver contentResolver = app.getContentResolver();
      Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
      if(uri != null) {
         OutputStream stream = null;

         try {
            stream = contentResolver.openOutputStream(uri);
            stream.write(data);
            stream.flush();
         } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Deletes the row just inserted, so a failed write leaves no empty gallery entry.
            contentResolver.delete(uri, null, null);
            return false;
         } catch (Exception e) {
            e.printStackTrace();
            contentResolver.delete(uri, null, null);
            return false;
         } finally {
            StorageHelper.closeQuietly(stream);
         }

         return true;
      } else {
         return false;
      }
   }
}
