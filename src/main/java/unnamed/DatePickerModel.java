/*
 * Builds a three-wheel date picker inside an AlertDialog. onCreateDialog parses defaultDate and
 * fills the year wheel with the last 101 years, the month wheel with 01 to 12 and the day wheel
 * with the starting month's length. It then scrolls each wheel to its starting value and gives
 * each one a listener. The OK button's handler is attached only once the dialog is shown.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Calendar;

import app.widget4.WheelPicker;

/**
 * Birthday dialog: year, month and day wheels starting at defaultDate ("year-month-day"); OK hands the
 * chosen date to the callback.
 */
public final class DatePickerModel extends DialogFragment {
    public static final int marker;
    public static final int DEFAULT_FLAG;

    static {
        marker = 0;
        DEFAULT_FLAG = 0;
    }

    public String defaultDate;
    public String year;
    public String month;
    public String day;
    public String date;
    public final ArrayList<String> months = twoDigits(12);
    public WheelPicker monthWheel;
    public WheelPicker dayWheel;
    public DateCallback callback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout wheels = new LinearLayout(context);
        WheelPicker yearWheel = addWheel(wheels);
        monthWheel = addWheel(wheels);
        dayWheel = addWheel(wheels);

        // A null or malformed default splits into fewer than three parts and falls back to this
        // year, 01 and 01; "1995-3-7" gives "1995", "03" and "07". A month or day part that is not
        // a number throws NumberFormatException.
        String[] parts = (defaultDate == null ? "" : defaultDate).split("-");
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        ArrayList<String> years = new ArrayList<>();
        for (int y = thisYear - 100; y <= thisYear; y++) {
            years.add("" + y);
        }
        year = parts.length == 3 ? parts[0] : "" + thisYear;
        month = parts.length == 3 ? String.format("%02d", Integer.parseInt(parts[1])) : "01";
        day = parts.length == 3 ? String.format("%02d", Integer.parseInt(parts[2])) : "01";
        // MonthUtils returns the day count as text, so it is parsed here.
        ArrayList<String> days = twoDigits(Integer.parseInt(MonthUtils.getDaysInMonth(year + "-" + month)));

        yearWheel.setItems(years);
        monthWheel.setItems(months);
        dayWheel.setItems(days);
        for (int i = 0; i < wheels.getChildCount(); i++) {
            ((LinearLayout.LayoutParams) wheels.getChildAt(i).getLayoutParams()).weight = 1f;
        }
        // indexOf returns -1 for a value not on the wheel, such as a year more than 100 years
        // back; max clamps that to the first item.
        yearWheel.scrollToIndex(Math.max(0, years.indexOf(year)));
        monthWheel.scrollToIndex(Math.max(0, months.indexOf(month)));
        dayWheel.scrollToIndex(Math.max(0, days.indexOf(day)));
        yearWheel.listener = new MonthListCallback(this);
        monthWheel.listener = new PickerListener(this);
        dayWheel.listener = new TitleWatcher(this);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        // The positive button exists only after show. A listener set on it then replaces
        // AlertDialog's own click handling, which would otherwise close the dialog on every press.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DateSubmitListener(this)));
        return dialog;
    }

    private static WheelPicker addWheel(LinearLayout parent) {
        WheelPicker wheel = new WheelPicker(parent.getContext());
        // A width of 0 with weight 1 splits the row evenly among the three wheels.
        parent.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /**
     * Zero-padded values from "01" up to count; a count of 0 gives an empty list.
     */
    private static ArrayList<String> twoDigits(int count) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            list.add(String.format("%02d", i));
        }
        return list;
    }

    public interface DateCallback {
        void onDateSelected(String date);

        /**
         * Implementers that override only onDateSelected get submits routed there.
         */
        default void onDateSubmit(String date) {
            onDateSelected(date);
        }
    }
}
