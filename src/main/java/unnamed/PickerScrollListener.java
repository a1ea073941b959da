/*
 * Makes every scroll-state change of a NumberPicker, including start and idle, fire the picker's
 * click handling through performClick.
 */
package unnamed;

import android.widget.NumberPicker;

import app.common.ReadTracker;

public final class PickerScrollListener implements NumberPicker.OnScrollListener {
    @Override // android.widget.NumberPicker.OnScrollListener
    public final void onScrollStateChange(NumberPicker numberPicker, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        numberPicker.performClick();
    }
}
