/*
 * Watches a text field of BottleScriptActivity. On each change it refreshes the owner's counter
 * label as "length/max" and forwards the change to the owner's onTextChanged. The before and after
 * hooks only update the tracker counter.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.bottle.StringUtils;
import app.common.ReadTracker;
import app.ui.BottleScriptActivity;

public final class SearchTextWatcher3 implements TextWatcher
{
    public final BottleScriptActivity owner;

    public SearchTextWatcher3(final BottleScriptActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final TextView artistCounter = this.owner.artistCounter;
        // The counter label is optional. When it is null, the change is still forwarded to the
        // owner.
        if (artistCounter != null) {
            final BottleScriptActivity owner = this.owner;
            // Shows "current/max" character count.
            final Object[] args = { charSequence.length(), null };
            args[1] = owner.artistMaxLength;
            // With 12 characters and a maximum of 50, the label reads "12/50".
            final String formatSafe = StringUtils.formatSafe("%s/%s", args);
            artistCounter.setText((CharSequence)formatSafe);
        }
        this.owner.onTextChanged(charSequence, n, n2, n3);
    }
}
