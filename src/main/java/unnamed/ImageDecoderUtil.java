/*
 * Makes an ImageDecoder place decoded bitmaps in software memory instead of hardware memory.
 */
package unnamed;

import android.graphics.ImageDecoder;

public final class ImageDecoderUtil {
    public static void useSoftwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
