/*
 * Supplies one weekday header cell per position for a calendar grid, starting at the calendar's
 * first day of the week. getItem and getView use the same wrap-around mapping, and getView writes
 * the mapped day into the shared calendar before reading its names.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public final class CalendarDayOfWeekAdapter extends BaseAdapter {
    public static final int dayViewLayout;
    public final Calendar calendar = CalendarUtils.createCalendar(null);
    /**
     * getMaximum(7) is the highest day-of-week value, used both as the item count and as the wrap
     * point.
     */
    public final int maxDays = this.calendar.getMaximum(7);
    public final int firstDayOfWeek = this.calendar.getFirstDayOfWeek();

    static {
        // Style argument for getDisplayName: Calendar.NARROW_FORMAT (4) from API 26 on,
        // Calendar.SHORT (1) before that.
        dayViewLayout = Build.VERSION.SDK_INT >= 26 ? 4 : 1;
    }

    @Override
    public final int getCount() {
        return this.maxDays;
    }

    @Override
    public final Object getItem(int position) {
        Integer day;
        if (position >= this.maxDays) {
            day = null;
        } else {
            // With firstDayOfWeek 2 and maxDays 7, position 6 maps to 8, which wraps to 1;
            // positions at or past maxDays give null.
            int i = position + this.firstDayOfWeek;
            if (i > this.maxDays) {
                i -= this.maxDays;
            }
            day = i;
        }
        return day;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @SuppressLint({"WrongConstant"})
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (convertView == null) {
            textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(MaterialLayouts.mtrl_calendar_day_of_week, parent, false);
        }
        int i = position + this.firstDayOfWeek;
        if (i > this.maxDays) {
            i -= this.maxDays;
        }
        Calendar calendar = this.calendar;
        calendar.set(7, i);
        Locale locale = textView.getResources().getConfiguration().locale;
        textView.setText(calendar.getDisplayName(7, dayViewLayout, locale));
        // The spoken label uses the long name in the default locale, while the visible text uses
        // the view's configured locale.
        textView.setContentDescription(String.format(parent.getContext().getString(MaterialStrings.mtrl_picker_day_of_week_column_header), calendar.getDisplayName(7, 2, Locale.getDefault())));
        return textView;
    }
}
