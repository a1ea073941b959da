/*
 * Two unrelated helpers: formatting epoch milliseconds with a caller's DateFormat, and wrapping
 * one int in a new Bundle.
 */
package unnamed;

import android.os.Bundle;

import java.text.DateFormat;
import java.util.Date;

public final class DateFormatHelper {

    public static String format(long time, DateFormat format) {
        return format.format(new Date(time));
    }

    public static Bundle bundleOf(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }
}
