/*
 * Fills a RecyclerView with one TextView per year. The row count comes from calendar.d_3.e, and
 * row i shows the year d_3.a.c + i. Each bind picks a style: the today style for the current year,
 * otherwise the year style. The selected style replaces either one when any timestamp from
 * calendar.c.M() falls in that year. The bind then attaches a YearClickListener that carries the
 * year.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.c;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

public final class YearAdapter extends RecyclerView.Adapter {
    public final c<?> calendar;

    public static final class YearViewHolder extends RecyclerView.ViewHolder {
        public final TextView yearText;

        public YearViewHolder(TextView textView) {
            super(textView);
            this.yearText = textView;
        }
    }

    public YearAdapter(c<?> dateSelector) {
        this.calendar = dateSelector;
    }

    @Override
    public final int getItemCount() {
        return this.calendar.d_3.e;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder d0Var, int i) {
        YearViewHolder yViewHolder = (YearViewHolder) d0Var;
        c<?> dateSelector = this.calendar;
        // Position 0 shows the base year in d_3.a.c, and position 3 shows that year plus three.
        int itemCount = dateSelector.d_3.a.c + i;
        // The content description comes from the localized navigate-to-year string, while the
        // visible text uses %d with Locale.getDefault(), so the digits follow the device locale.
        String format = String.format(yViewHolder.yearText.getContext().getString(MaterialStrings.mtrl_picker_navigate_to_year_description), new Object[]{Integer.valueOf(itemCount)});
        String format2 = String.format(Locale.getDefault(), "%d", new Object[]{Integer.valueOf(itemCount)});
        TextView textView = yViewHolder.yearText;
        textView.setText(format2);
        textView.setContentDescription(format);
        CalendarStyle styles = dateSelector.g;
        // One Calendar serves twice: first it gives today's year through field 1, which is
        // Calendar.YEAR, then it is overwritten with each selected timestamp.
        Calendar today = CalendarUtils.getTodayCalendar();
        CalendarItemStyle itemStyle = today.get(1) == itemCount ? styles.todayYearStyle : styles.yearStyle;
        Iterator it2 = dateSelector.c.M().iterator();
        // The loop does not stop at a match, and any match sets the selected style, which outranks
        // today's style.
        while (it2.hasNext()) {
            today.setTimeInMillis(((Long) it2.next()).longValue());
            if (today.get(1) == itemCount) {
                itemStyle = styles.selectedYearStyle;
            }
        }
        itemStyle.applyTo(textView);
        // A new listener is made on each bind, so a recycled view reports the year it now shows.
        textView.setOnClickListener(new YearClickListener(this, itemCount));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The inflated root must be a TextView, or the cast throws.
        return new YearViewHolder((TextView) LayoutInflater.from(viewGroup.getContext()).inflate(MaterialLayouts.mtrl_calendar_year, viewGroup, false));
    }
}
