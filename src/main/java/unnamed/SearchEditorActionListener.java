/*
 * Runs a KTV search when the keyboard's search action fires on the activity's search field.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.common.ReadTracker;
import app.ktv.KtvSearchActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final KtvSearchActivity activity;
    public SearchEditorActionListener(KtvSearchActivity ktvSearchActivity) {
        super();
        this.activity = ktvSearchActivity;
    }

    @Override
    public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only IME_ACTION_SEARCH triggers a search; any other action falls through untouched.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            int status = KtvSearchActivity.DEFAULT_START;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // ktvOnly is cleared before searchKtv runs, so a search from the keyboard never starts
            // with it set.
            this.activity.ktvOnly = false;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Surrounding spaces are trimmed, and an empty field still reaches searchKtv as an
            // empty keyword.
            String keyword = this.activity.searchEdit.getText().toString().trim();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.activity.searchKtv(keyword, true, true);
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
