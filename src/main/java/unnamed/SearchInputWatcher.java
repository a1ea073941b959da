/*
 * TextWatcher that moves each non-empty input into a DateInputView's list of values. On every
 * non-empty change it clears inputField and appends the text when the list holds fewer than
 * maxCount entries. It then rebinds the view with DateInputView.bindValues. The before and
 * on-change callbacks do nothing with the text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

import app.common.ReadTracker;

import app.widget4.DateInputView;

public final class SearchInputWatcher implements TextWatcher {
    public final DateInputView searchView;

    public SearchInputWatcher(DateInputView dateInputView) {
        this.searchView = dateInputView;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Null or empty text is ignored. That includes the empty text produced by clearing the
        // field below, if this watcher is attached to that field.
        if (editable != null && editable.length() > 0) {
            int defaultStyle = DateInputView.INITIAL_STATE;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            DateInputView view = this.searchView;
            view.inputField.setText("");
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ArrayList values = view.values;
            int size = values.size();
            int counter = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Once the list is full the field is still cleared but the text is dropped. For
            // example, with maxCount 3 and three values, a fourth input vanishes.
            if (size < view.maxCount) {
                ReadTracker.readCount = ~(counter / 13);
                values.add(editable.toString());
                DateInputView.bindValues(view);
            }
        }
    }
}
