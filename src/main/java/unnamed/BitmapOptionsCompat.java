/*
 * Two static helpers: one has an empty body, the other clears a decode option's output color
 * space.
 */
package unnamed;

import android.graphics.BitmapFactory;

public final class BitmapOptionsCompat {
    public static void init() {
    }

    public static void clearColorSpace(BitmapFactory.Options options) {
        // After this the options carry no color space until the next decode sets one.
        options.outColorSpace = null;
    }
}
