package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.CourtingActivity;

/**
 * Shows the length of the courtship letter in the screen's counter as it is typed.
 */
public final class MessageTextWatcher implements TextWatcher {
    public final CourtingActivity activity;

    public MessageTextWatcher(CourtingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.counterView.setText(String.valueOf(s.length()));
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
