package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import app.ui.FeedbackActivity;

/**
 * The feedback form's content watcher: counts the words and enables Send when the form has what its send reads, some
 * text and a type picked; also told when a type's button is checked (its tap checks it just before
 * FeedbackActivity.onClick sets the type and userSelected).
 */
public final class InputWatcher implements TextWatcher, CompoundButton.OnCheckedChangeListener {
    public final FeedbackActivity activity;

    public InputWatcher(FeedbackActivity activity) {
        this.activity = activity;
        for (RadioButton type : new RadioButton[] {activity.productSuggestRadio, activity.usedDoubtRadio,
                activity.programErrorRadio, activity.accompanyErrorRadio, activity.payExceptionRadio}) {
            type.setOnCheckedChangeListener(this);
        }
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
        onCheckedChanged(null, false);
    }

    @Override
    public void onCheckedChanged(CompoundButton type, boolean checked) {
        if (activity.submitButton != null) {
            activity.submitButton.setEnabled(activity.inputLength > 0 && (checked || activity.userSelected));
        }
    }
}
