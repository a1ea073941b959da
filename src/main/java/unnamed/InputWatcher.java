package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.FeedbackActivity;

public final class InputWatcher implements TextWatcher {
    public final FeedbackActivity activity;

    public InputWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.inputLength = s.toString().trim().length();
        activity.wordCounter.setText(s.length() + "/280");
        if (activity.submitButton != null) {
            activity.submitButton.setEnabled(activity.inputLength > 0);
        }
    }
}
