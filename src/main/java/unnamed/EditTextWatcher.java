/*
 * On each text change, marks the owning TextInputActivity as dirty and refreshes its count hint
 * from the new text.
 */
package unnamed;

import android.widget.EditText;

import app.common.ReadTracker;

import app.ui.TextInputActivity;

public final class EditTextWatcher extends TextChangeWatcher {

    public final TextInputActivity activity;

    public EditTextWatcher(TextInputActivity editTextActivity, EditText editText, boolean z) {
        super(editText, z);
        this.activity = editTextActivity;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i4 / 13);
        int i5 = TextInputActivity.INDEX;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TextInputActivity editTextActivity = this.activity;
        // The dirty flag is set before the hint is refreshed, so updateCountHint already sees the
        // activity as modified.
        editTextActivity.dirty = true;
        // The hint is computed from a String copy of the current field content, not from the
        // changed range.
        String charSequence2 = charSequence.toString();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        editTextActivity.updateCountHint(charSequence2);
    }
}
