package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button beside a search field while the field holds text and hides it when empty.
 */
public final class ClearButtonWatcher implements TextWatcher {
    public final View clearButton;

    public ClearButtonWatcher(View clearButton) {
        this.clearButton = clearButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
