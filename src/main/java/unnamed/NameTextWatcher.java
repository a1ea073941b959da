/*
 * Watches a name field of BottleScriptActivity as the user types. On each change it refreshes the
 * activity's counter label, then hands the change on to the activity's own onTextChanged.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.bottle.StringUtils;

import app.ui.BottleScriptActivity;

public final class NameTextWatcher implements TextWatcher {

    public final BottleScriptActivity activity;

    public NameTextWatcher(BottleScriptActivity activity) {
        this.activity = activity;
    }

    /**
     * Only onTextChanged reacts; the other two TextWatcher callbacks are empty.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        TextView textView = activity.nameCounter;
        if (textView != null) {
            // The label shows current length over the limit. For example, 5 characters with
            // artistMaxLength 20 gives "5/20".
            textView.setText(StringUtils.formatSafe("%s/%s", charSequence.length(), activity.artistMaxLength));
        }
        // Runs even when the counter view is null, so the activity sees every change either way.
        activity.onTextChanged(charSequence, start, before, count);
    }
}
