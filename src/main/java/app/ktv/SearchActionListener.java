/*
 * Editor-action handler for the activity's search input. Only the IME search action hides the
 * keyboard and runs the adapter's filter on the current text; FilterDoneListener then updates the
 * empty placeholder.
 */
package app.ktv;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.common.ReadTracker;

import unnamed.KeyboardUtils;

public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final ItemSelectActivity activity;

    public SearchActionListener(ItemSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideKeyboard(activity.searchInput);
            activity.adapter.getFilter().filter(activity.searchInput.getText(), new FilterDoneListener(this));
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
