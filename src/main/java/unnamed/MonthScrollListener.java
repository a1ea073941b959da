/*
 * Keeps a month toggle button in step with a scrolled month list. On each scroll it finds the
 * position coming into view, stores that month as a MonthInfo in e_3 on constraints, and writes
 * the month and year into the button. When scrolling stops, the button text is announced for
 * accessibility. Both methods read and write the same button text, so the announcement always
 * reflects the last scroll update.
 */
package unnamed;

import android.text.format.DateUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.c;
import com.google.android.material.datepicker.g;

import java.util.Calendar;

public final class MonthScrollListener extends RecyclerView.OnScrollListener {

  public final c constraints;
  public final g monthAdapter;
  public final MaterialButton toggleButton;

  public MonthScrollListener(c constraints, g monthAdapter, MaterialButton toggleButton) {
    super();
    this.constraints = constraints;
    this.monthAdapter = monthAdapter;
    this.toggleButton = toggleButton;
  }

  @Override
  public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    int firstPosition;
    c calendarConstraints = this.constraints;
    // Negative dx takes the first visible position and any other dx takes the last, so the month
    // entering from the scroll direction wins. For example, with positions 3 and 4 visible and dx
    // of 12, position 4 is chosen.
    if (dx < 0) firstPosition = ((LinearLayoutManager) calendarConstraints.i.getLayoutManager()).findFirstVisibleItemPosition();
    else
      firstPosition = ((LinearLayoutManager) calendarConstraints.i.getLayoutManager()).findLastVisibleItemPosition();
    g adapter = monthAdapter;

    Calendar calendarOfFirstPosition = CalendarUtil.copyOf(adapter.a.a.a);
    // Months are added to the calendar from CalendarUtil.copyOf. For example, position 2 from a
    // March base gives May.
    calendarOfFirstPosition.add(Calendar.MONTH, firstPosition);
    calendarConstraints.e_3 = new MonthInfo(calendarOfFirstPosition);


    Calendar firstOfMonth = CalendarUtil.copyOf(adapter.a.a.a);
    firstOfMonth.add(Calendar.MONTH, firstPosition);
    // Calendar.add clamps the day, so 31 January plus one month gives 28 or 29 February. Setting
    // day 1 then makes the date 1 February.
    firstOfMonth.set(Calendar.DAY_OF_MONTH, 1);
    Calendar firstOfMonthCanonicalGridPeriod = CalendarUtil.copyOf(firstOfMonth);
    firstOfMonthCanonicalGridPeriod.get(Calendar.MONTH);
    firstOfMonthCanonicalGridPeriod.get(Calendar.YEAR);
    firstOfMonthCanonicalGridPeriod.getMaximum(Calendar.DAY_OF_WEEK);
    firstOfMonthCanonicalGridPeriod.getActualMaximum(Calendar.DAY_OF_MONTH);
    firstOfMonthCanonicalGridPeriod.getTimeInMillis();
    // The flags ask for the month and year without a day of month, in UTC.
    String month = DateUtils.formatDateTime(null,
            firstOfMonthCanonicalGridPeriod.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_UTC);


    toggleButton.setText(month);
  }

  @Override
  public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    // Announcing only when idle gives one announcement per scroll, not one for each onScrolled
    // call.
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      recyclerView.announceForAccessibility(toggleButton.getText());
    }
  }
}
