/*
 * When the month wheel changes, stores the new month on the model and refills the day wheel with
 * one two-digit label for each day of that month in the model's current year.
 */
package unnamed;

import java.util.ArrayList;

import app.common.ReadTracker;

import app.widget4.WheelPicker;

import app.bottle.ReportManager;

public final class PickerListener extends WheelPicker.OnValueChangedListener {
    public final DatePickerModel model;

    public PickerListener(DatePickerModel datePickerModel) {
        this.model = datePickerModel;
    }

    @Override
    public final void onValueChanged(String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
        int marker = DatePickerModel.marker;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.model.month = str;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The lookup key is the year, a dash, then the month string as picked.
        int intValue = Integer.valueOf(MonthUtils.getDaysInMonth(this.model.year + "-" + str)).intValue();
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < intValue; i++) {
            // Days 1 to 9 get a leading zero, so a 30-day month yields 01 through 09, then 10
            // through 30.
            if (i + 1 < 10) {
                arrayList.add("0" + (i + 1));
            } else {
                arrayList.add("" + (i + 1));
            }
        }
        this.model.dayWheel.setItems(arrayList);
    }
}
