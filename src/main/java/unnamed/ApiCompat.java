/*
 * Static helpers that each make one Android platform call: a ContentResolver query taking a Bundle
 * of arguments, and setters for Configuration.colorMode and
 * BitmapFactory.Options.inPreferredColorSpace.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.net.Uri;
import android.os.Bundle;

public final class ApiCompat {
    public static Cursor query(ContentResolver contentResolver, Uri uri, String[] strArr, Bundle bundle) {
        // The null last argument passes no cancellation signal, so this query cannot be cancelled.
        return contentResolver.query(uri, strArr, bundle, null);
    }

    public static void setColorMode(Configuration configuration, int i) {
        configuration.colorMode = i;
    }

    public static void setInPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }
}
