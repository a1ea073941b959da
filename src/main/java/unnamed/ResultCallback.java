/*
 * Date picker callback for the profile editor. It closes the picker and, when the picked date
 * differs from the birthday currently shown, sends a profile update for the birthday field.
 */
package unnamed;

import app.common.ReadTracker;

import ui.EditProfileFragment;

public final class ResultCallback implements DatePickerModel.DateCallback {
    public final EditProfileFragment owner;
    public final DatePickerModel dialog;

    public ResultCallback(EditProfileFragment fragment, DatePickerModel datePickerModel) {
        this.owner = fragment;
        this.dialog = datePickerModel;
    }

    @Override // unnamed.DatePickerModel.DateCallback
    public final void onDateSelected(String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.dialog.dismiss();
        int state = EditProfileFragment.DEFAULT_STATE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Comparing against the displayed text skips the update request when the user picks the
        // date already shown. The picker is dismissed either way.
        if (str.equals(this.owner.birthdayText.getText().toString())) {
            return;
        }
        this.owner.getActivity();
        CacheManager.prepare(this.owner);
        new ProfileUpdateRequest(5, str, null, "birthday").send();
    }
}
