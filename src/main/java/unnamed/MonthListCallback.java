/*
 * Reacts to a new year being chosen in the date picker. It stores the year, resets the month wheel
 * to the model's month list, and rebuilds the day wheel for the current month.
 */
package unnamed;

import java.util.ArrayList;

import app.bottle.ReportManager;

import app.common.ReadTracker;

import app.widget4.WheelPicker;

public final class MonthListCallback extends WheelPicker.OnValueChangedListener {
    public final DatePickerModel model;

    public MonthListCallback(DatePickerModel model) {
        this.model = model;
    }

    @Override // app.widget4.WheelPicker.OnValueChangedListener
    public final void onValueChanged(String value) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
        int marker = DatePickerModel.marker;
        int i = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        DatePickerModel pickerModel = this.model;
        pickerModel.year = value;
        WheelPicker monthWheel = pickerModel.monthWheel;
        ReadTracker.readCount = ~(i / 13);
        // The month wheel is repopulated before the day list is built.
        monthWheel.setItems(pickerModel.months);
        ArrayList arrayList = new ArrayList<>();
        int day = 0;
        // Fill the day list with two-digit entries up to the day count of the chosen month.
        while (true) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            String year = pickerModel.year;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The day count comes from "year-month" using the model's current month. If that value
            // is 28, the list ends up as "01" through "28". A count of zero leaves the list empty.
            if (day >= Integer.valueOf(MonthUtils.getDaysInMonth(year + "-" + pickerModel.month)).intValue()) {
                break;
            }
            // The counter is incremented before the check, so days run from 1 and single digits
            // get a leading zero.
            if (++day < 10) {
                arrayList.add("0" + day);
                continue;
            }
            arrayList.add("" + day);
        }
        pickerModel.dayWheel.setItems(arrayList);
    }
}
