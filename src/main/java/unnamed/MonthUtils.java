/*
 * Returns, as a string, the number of days in a month given as "yyyy-MM". It parses the first day
 * of that month and asks the calendar for its largest DAY_OF_MONTH (field 5), so a leap-year
 * February gives "29".
 */
package unnamed;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.common.ReadTracker;

@SuppressLint("SimpleDateFormat")
public final class MonthUtils {
    public static String getDaysInMonth(String yearMonth) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar instance = Calendar.getInstance();
        try {
            instance.setTime(simpleDateFormat.parse(yearMonth + "-01"));
        } catch (Exception e) {
            // If parsing fails, the calendar keeps the current time, so the result is the length
            // of the current month.
            e.printStackTrace();
        }
        return String.valueOf(instance.getActualMaximum(5));
    }
}
