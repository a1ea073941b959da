/*
 * Handles the submit click of a date picker. When the model has a callback and a non-empty year,
 * month and day, it rebuilds the model's date string from them. It then passes the model's date to
 * the callback.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import app.common.ReadTracker;

public final class DateSubmitListener implements View.OnClickListener {
    public final DatePickerModel model;

    public DateSubmitListener(DatePickerModel datePickerModel) {
        this.model = datePickerModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        DatePickerModel model = this.model;
        // Without a callback nothing happens, and the model's date is not rebuilt either.
        if (model.callback == null) {
            return;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // If any part is empty, the date is left as it was, so the callback receives whatever date
        // the model already held.
        if (!TextUtils.isEmpty(model.year)) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (!TextUtils.isEmpty(model.month)) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (!TextUtils.isEmpty(model.day)) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    int year = Integer.parseInt(model.year);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    int month = Integer.parseInt(model.month);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Parsing to int drops leading zeros, so the parts "0042", "03" and "07" give
                    // "42-3-7". A part that is not a number throws NumberFormatException before
                    // the callback runs.
                    String date = year + "-" + month + "-" + Integer.parseInt(model.day);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    model.date = date;
                }
            }
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        model.callback.onDateSubmit(model.date);
    }
}
