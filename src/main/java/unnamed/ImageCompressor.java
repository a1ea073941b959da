package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.common.RcApplication;

/**
 * Shrinks an image file to a byte budget before upload.
 */
public final class ImageCompressor {

    /**
     * Returns the file itself when it already fits in maxBytes or cannot be decoded; otherwise a JPEG copy in the
     * cache dir, re-encoded at falling quality and then at halved sizes until it fits.
     */
    public static File compress(File file, long maxBytes) {
        if (file.length() <= maxBytes) {
            return file;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            return file;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxBytes) {
            if (quality > 30) {
                quality -= 10;
            } else if (bitmap.getWidth() > 1 && bitmap.getHeight() > 1) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
                bitmap.recycle();
                bitmap = scaled;
            } else {
                break;
            }
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        File dest = new File(RcApplication.getInstance().getCacheDir(), "compressed_" + file.getName());
        try (FileOutputStream stream = new FileOutputStream(dest)) {
            out.writeTo(stream);
        } catch (IOException e) {
            return file;
        }
        return dest;
    }
}
