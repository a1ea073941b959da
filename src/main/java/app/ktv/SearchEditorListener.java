/*
 * Runs the adapter filter on the search field's text when the keyboard's search action is pressed,
 * hiding the keyboard first; SearchFilterListener receives the result.
 */
package app.ktv;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.common.ReadTracker;

import unnamed.KeyboardUtils;

public final class SearchEditorListener implements TextView.OnEditorActionListener {

    public final MediaPickActivity activity;

    public SearchEditorListener(MediaPickActivity activity){
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int action, KeyEvent event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if(action == EditorInfo.IME_ACTION_SEARCH){
            KeyboardUtils.hideKeyboard(activity.searchField);
            activity.adapter.getFilter().filter(activity.searchField.getText(), new SearchFilterListener(this));
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

}
