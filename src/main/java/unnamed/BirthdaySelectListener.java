/*
 * Closes the birthday picker when it returns a date and, when the date differs from the setup
 * screen's birthday, stores it, shows it and refreshes the submit button.
 */
package unnamed;

import app.ui.ProfileSetupActivity;

/**
 * Applies the date chosen in the birthday picker to the setup screen.
 */
public final class BirthdaySelectListener implements DatePickerModel.DateCallback {
    public final ProfileSetupActivity activity;
    public final DatePickerModel dialog;

    public BirthdaySelectListener(ProfileSetupActivity activity, DatePickerModel dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onDateSelected(String date) {
        dialog.dismiss();
        // Precondition: date is non-null, since equals is called on it.
        if (!date.equals(activity.birthday)) {
            activity.birthday = date;
            activity.birthdayView.setText(date);
            activity.refreshSubmitButton();
        }
    }
}
