/*
 * A click sets the held EditText to empty text; the clicked view itself is ignored.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * Empties the search field it belongs to.
 */
public final class ClearInputClickListener implements View.OnClickListener {
    public final EditText input;

    public ClearInputClickListener(EditText input) {
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        // Setting "" fires the field's TextWatchers; a ClearButtonWatcher on it would see length 0
        // and hide its button.
        input.setText("");
    }
}
