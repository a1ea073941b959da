package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Base text watcher of an editor field; subclasses react to the changes they need.
 */
public class TextChangeWatcher implements TextWatcher {
    public final EditText editText;
    public final boolean inputType;

    public TextChangeWatcher(EditText editText, boolean inputType) {
        this.editText = editText;
        this.inputType = inputType;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
