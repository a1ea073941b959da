/*
 * Click handler that calls a1 with the opposite value when the picker's f is 2 or 1, passing 1 for
 * 2 and 2 for 1; any other f makes the click do nothing.
 */
package unnamed;

import android.view.View;

public final class DatePickerToggleListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        int textInputMode;
        if (datePicker.f == 2) {
            textInputMode = 1;
        } else if (datePicker.f == 1) {
            textInputMode = 2;
        } else {
            return;
        }

        datePicker.a1(textInputMode);
    }

    public DatePickerToggleListener(com.google.android.material.datepicker.c datePicker) {
        this.datePicker = datePicker;
    }

    public final com.google.android.material.datepicker.c datePicker;
}
