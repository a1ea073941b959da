/*
 * Keeps the script activity's artist counter in step with the typed text as "length/max", for
 * example "12/50", and then hands every change to the activity's own onTextChanged. The before and
 * after callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.bottle.StringUtils;

import app.ui.BottleScriptActivity;

public final class ArtistTextWatcher implements TextWatcher {

    public final BottleScriptActivity activity;

    public ArtistTextWatcher(BottleScriptActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The counter view may be null. Then only the forwarding at the end runs.
        TextView textView = activity.artistCounter;
        if (textView != null) {
            textView.setText(StringUtils.formatSafe("%s/%s", charSequence.length(), activity.artistMaxLength));
        }
        activity.onTextChanged(charSequence, start, before, count);
    }
}
