package unnamed;

import android.util.Base64;

/**
 * Base64 text of bytes, as a web page takes an uploaded photo in a data URL.
 */
public final class Base64Utils {
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
