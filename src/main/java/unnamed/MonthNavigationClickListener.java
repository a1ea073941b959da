/*
 * On click, takes the position before the last visible item from picker.i's LinearLayoutManager.
 * If that position exists, it passes picker.Z0 a month that many months after the calendar copied
 * from adapter.a.a.a.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Calendar;

public final class MonthNavigationClickListener implements View.OnClickListener {
    public final com.google.android.material.datepicker.c picker;
    public final com.google.android.material.datepicker.g adapter;

    public MonthNavigationClickListener(com.google.android.material.datepicker.c c, com.google.android.material.datepicker.g gVar) {
        picker = c;
        adapter = gVar;
    }

    @Override
    public final void onClick(View view) {
        // Example: a last visible position of 3 gives 2, meaning the base month plus two. A last
        // position of 0, or -1 when nothing is visible, goes negative and the click does nothing.
        int position = ((LinearLayoutManager) picker.i.getLayoutManager()).findLastVisibleItemPosition() - 1;
        if (position >= 0) {
            Calendar monthCalendar = CalendarUtils.copyOf(adapter.a.a.a);
            // Field 2 is Calendar.MONTH, so this moves the copied calendar forward by position
            // months.
            monthCalendar.add(2, position);
            picker.Z0(new CalendarMonth(monthCalendar));
        }
    }
}
