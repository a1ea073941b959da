/*
 * Wheel picker listener that copies each selected value into the owning DatePickerModel's day
 * field.
 */
package unnamed;

import app.common.ReadTracker;

import app.widget4.WheelPicker;

public final class TitleWatcher extends WheelPicker.OnValueChangedListener {
    public final DatePickerModel owner;

    public TitleWatcher(DatePickerModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onValueChanged(String value) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int defaultValue = DatePickerModel.DEFAULT_FLAG;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Stored as given, with no parsing or range check.
        this.owner.day = value;
    }
}
