package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * Version B's birthday picker: the program's date picker (DatePickerModel) opened on a date, which
 * hands the picked date to the listener.
 */
public final class BirthdayPickerDialog {
    public final DatePickerModel picker = new DatePickerModel();

    public interface DateSelectListener {
        void onDateSelected(String date);
    }

    public void show(String date, FragmentManager fragmentManager, final DateSelectListener listener) {
        picker.defaultDate = date;
        picker.callback = listener::onDateSelected;
        picker.show(fragmentManager, "");
    }

    public void dismiss() {
        picker.dismiss();
    }
}
