/*
 * Runs the contact search when the keyboard's search action fires, using the query and adapter of
 * the ContactPickerActivity it was created with; SearchFilterListener reports the outcome.
 */
package app.chat;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.runtime.CallCounter;

import unnamed.KeyboardUtils;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final ContactPickerActivity activity;

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Other editor actions are ignored. Returning false in every case leaves the action
        // unconsumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ContactPickerActivity picker = this.activity;
            KeyboardUtils.hideKeyboard(picker.searchView);
            picker.contactAdapter.getSearchFilter().filter(picker.searchView.getText(),
                    new SearchFilterListener(this));
        }

        return false;
    }

    public SearchEditorActionListener(ContactPickerActivity activity) {
        this.activity = activity;
    }
}
