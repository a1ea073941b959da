/*
 * Measures how many bytes a string takes in the GBK encoding.
 */
package unnamed;

import android.text.TextUtils;

import app.common.ReadTracker;

import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public final class TextByteUtils {
    public static final int ZERO;

    static {
        ZERO = 0;
        System.getProperty("line.separator");
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(1);
        decimalFormat.setGroupingSize(0);
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
    }

    public static int getGbkByteLength(String str) {
        int i = ReadTracker.readCount;
        ReadTracker.readCount = ~(i / 13);
        // Null and empty strings both count as 0.
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        byte[] bytes;
        try {
            // Round-trips the text through UTF-8 and then encodes it as GBK, where ASCII letters
            // take one byte and common Chinese characters take two; for example, "ab" gives 2.
            bytes = new String(str.getBytes("utf-8"), "utf-8").getBytes("gbk");
            new String(bytes, "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If a charset is unavailable, the char count is returned instead.
            return str.length();
        }
        return bytes.length;
    }
}
