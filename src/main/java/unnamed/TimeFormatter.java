/*
 * Formats epoch times as text. A static block builds a set of shared SimpleDateFormat instances.
 * Each format method passes milliseconds and one of these patterns to DateFormatHelper.
 * formatSmartTime and formatRelativeDay choose a pattern by comparing the target with the current
 * Calendar. formatDuration builds a clock string by arithmetic.
 */
package unnamed;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.common.RcApplication;
import app.common.ReadTracker;

public final class TimeFormatter {
    public static final SimpleDateFormat TIME_FORMAT;
    public static final SimpleDateFormat DATETIME_FORMAT;
    public static final SimpleDateFormat DATE_FORMAT;
    public static final SimpleDateFormat DATETIME_SHORT_FORMAT;
    public static final SimpleDateFormat DOT_DATE_FORMAT;
    public static final SimpleDateFormat MONTH_DAY_FORMAT;
    public static final SimpleDateFormat MONTH_DAY_TIME_FORMAT;
    public static final SimpleDateFormat SHORT_DATE_FORMAT;
    public static final SimpleDateFormat DAY_MONTH_YEAR_TIME_FORMAT;
    public static final SimpleDateFormat TIME_SECONDS_FORMAT;
    public static final SimpleDateFormat MINUTE_SECOND_FORMAT;
    public static final SimpleDateFormat ISO_SECOND_DOT_FORMAT;

    public static final SimpleDateFormat TIME_FORMAT_ALT;
    public static final SimpleDateFormat COMPACT_DATE_FORMAT;
    public static final SimpleDateFormat SLASH_DATETIME_FORMAT;
    public static final SimpleDateFormat CHINA_DATETIME_FORMAT;

    static {
        // The language is fixed to English and only the country comes from LocaleUtils, so the
        // patterns below do not follow the device language.
        Locale locale = new Locale("en", LocaleUtils.getCountryLocale().getCountry());
        TIME_FORMAT = new SimpleDateFormat("HH:mm", locale);
        DATETIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", locale);
        DATETIME_SHORT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
        DOT_DATE_FORMAT = new SimpleDateFormat("yyyy.MM.dd", locale);
        MONTH_DAY_FORMAT = new SimpleDateFormat("MM-dd", locale);
        MONTH_DAY_TIME_FORMAT = new SimpleDateFormat("MM-dd HH:mm", locale);
        SHORT_DATE_FORMAT = new SimpleDateFormat("yy-MM-dd", locale);
        new SimpleDateFormat("yy-MM-dd HH:mm", locale);
        new SimpleDateFormat("MM.dd", locale);
        DAY_MONTH_YEAR_TIME_FORMAT = new SimpleDateFormat("dd/MM/yyyy HH:mm", locale);
        TIME_SECONDS_FORMAT = new SimpleDateFormat("HH:mm:ss", locale);
        MINUTE_SECOND_FORMAT = new SimpleDateFormat("mm:ss", locale);
        ISO_SECOND_DOT_FORMAT = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss", locale);
        new SimpleDateFormat("MM/dd/yy HH:mm", locale);
        new SimpleDateFormat("HH:mm:ss:SSS", locale);
        new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss.SSS", locale);
        new SimpleDateFormat("yyyyMMddHHmmss", locale);
        // Same "HH:mm" pattern as TIME_FORMAT, but a separate instance.
        TIME_FORMAT_ALT = new SimpleDateFormat("HH:mm", locale);
        new SimpleDateFormat("mm", locale);
        new SimpleDateFormat("HH", locale);
        COMPACT_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd", locale);
        SLASH_DATETIME_FORMAT = new SimpleDateFormat("MM/dd/yyyy HH:mm", locale);
        // The only format that uses Locale.CHINA instead of the shared locale.
        CHINA_DATETIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }

    public static String formatTime(long time) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return DateFormatHelper.format(time, TIME_FORMAT);
    }

    public static String formatSlashDateTime(long time) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return DateFormatHelper.format(time, SLASH_DATETIME_FORMAT);
    }

    public static String formatSmartTime(long time) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Ten digits means seconds; convert to milliseconds.
        if (("" + time).length() == 10) {
            time *= 1000;
        }
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        // Calendar fields 1, 2 and 6 are YEAR, MONTH and DAY_OF_YEAR.
        int year = target.get(1);
        int nowYear = now.get(1);
        int month = target.get(2);
        int nowMonth = now.get(2);
        int day = target.get(6);
        int nowDay = now.get(6);
        if (year == nowYear && month == nowMonth && nowDay == day) {
            return formatTime(time);
        }
        // Yesterday here means the same year and a day-of-year one smaller. For example, day 44
        // against today's day 45 gives R.string.ana formatted with the "HH:mm" time. The last day
        // of the previous year fails the year test and falls through to the full date.
        if (year == nowYear && nowDay - day == 1) {
            return StringUtils.formatSafe(RcApplication.getStringRes(R.string.ana), formatTime(time));
        }
        // Other days of the current year, past or future, are shown as "MM-dd HH:mm".
        if (year == nowYear) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return DateFormatHelper.format(time, MONTH_DAY_TIME_FORMAT);
        }
        // Any other year is shown as "yyyy-MM-dd HH:mm".
        if (year != nowYear) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return DateFormatHelper.format(time, DATETIME_SHORT_FORMAT);
        }
        return "";
    }

    public static String formatRelativeDay(long time) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Ten digits means seconds; convert to milliseconds.
        if (("" + time).length() == 10) {
            time *= 1000;
        }
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        int year = target.get(1);
        int nowYear = now.get(1);
        int month = target.get(2);
        int nowMonth = now.get(2);
        // Field 5 is DAY_OF_MONTH; yesterday is matched by YEAR and DAY_OF_YEAR (field 6).
        int day = target.get(5);
        int nowDay = now.get(5);
        if (year == nowYear && month == nowMonth && day == nowDay) {
            return formatTime(time);
        }
        // Yesterday comes from a Calendar moved back one day, so the last day of the previous year
        // still matches.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(5, -1);
        if (year == yesterday.get(1) && target.get(6) == yesterday.get(6)) {
            // Returns the resource text alone, with no time.
            return RcApplication.getStringRes(R.string.an_);
        }
        // Same year gives "MM-dd"; other years give "yyyy-MM-dd".
        if (year == nowYear) {
            return formatMonthDay(time);
        }
        return formatDate(time);
    }

    /**
     * Splits whole seconds into hours, minutes and seconds, and omits the hour part when it is
     * zero. For example, 3725000 ms gives 3725 s, which is "01:02:05", and 59000 gives "00:59".
     * Sub-second input such as 999 truncates to "00:00". Hours from 100 up print unpadded, as in
     * "100:00:00".
     */
    public static String formatDuration(long millis) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (millis <= 0) {
            return "00:00";
        }
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        long rest = totalSeconds - (hours * 3600);
        long minutes = rest / 60;
        long seconds = rest - (minutes * 60);
        StringBuffer stringBuffer = new StringBuffer();
        if (hours > 0) {
            if (hours < 10) {
                stringBuffer.append("0");
            }
            stringBuffer.append(hours);
            stringBuffer.append(":");
        }
        if (minutes < 10) {
            stringBuffer.append("0");
        }
        stringBuffer.append(minutes);
        stringBuffer.append(":");
        if (seconds < 10) {
            stringBuffer.append("0");
        }
        stringBuffer.append(seconds);
        return stringBuffer.toString();
    }

    public static String formatDate(long time) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return DateFormatHelper.format(time, DATE_FORMAT);
    }

    public static String formatDay(long time) { return formatDate(time); }

    public static String formatMonthDay(long time) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return DateFormatHelper.format(time, MONTH_DAY_FORMAT);
    }

    public static String formatCompactDate(long time) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return DateFormatHelper.format(time, COMPACT_DATE_FORMAT);
    }
}
