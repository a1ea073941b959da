/*
 * Provides static helpers for Base64 and byte copies, plus a Result success check; none of them
 * keep any state.
 */
package unnamed;

import android.util.Base64;

import java.util.Arrays;

/**
 * Small byte helpers (Base64 both ways, copies) and the success test of a request Result.
 */
public final class CapacityUtil {
    private CapacityUtil() {
    }

    public static String encode(byte[] data) {
        // NO_WRAP leaves out line breaks, so the text stays on one line.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static String toBase64(byte[] data) {
        return encode(data);
    }

    public static byte[] fromBase64(String text) {
        return decode(text);
    }

    public static byte[] copyOf(int length, byte[] data) {
        // The copy is padded with zeros or cut to the given length.
        return Arrays.copyOf(data, length);
    }

    public static boolean isSuccess(Result<?> result) {
        // Any other Result, or null, counts as not a success.
        return result instanceof Result.Success;
    }
}
