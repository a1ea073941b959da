package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Date arithmetic on epoch milliseconds.
 */
public final class DateUtils {
    /** Whole days from start to end; negative when end comes first. */
    public static long daysBetween(long start, long end) {
        return TimeUnit.MILLISECONDS.toDays(end - start);
    }

    /** The day as a number's digits (yyyyMMdd), so that two days subtract. */
    public static String formatDay(long time) { return TimeFormatter.formatCompactDate(time); }
}
