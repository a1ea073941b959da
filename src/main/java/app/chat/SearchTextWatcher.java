/*
 * Re-filters the picker's contact list after every edit of the search field, passing a new
 * TextFilterListener for each pass so that each result updates the loading and empty-state views.
 */
package app.chat;

import android.text.Editable;
import android.text.TextWatcher;

import app.runtime.CallCounter;

public final class SearchTextWatcher implements TextWatcher {
    public final ContactPickerActivity activity;

    @Override
    public void afterTextChanged(Editable editable) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        TextFilterListener filterListener = new TextFilterListener(this);
        // Filter runs asynchronously and cancels requests that have not yet run when a new one
        // arrives, so fast typing yields results only for the latest text.
        activity.contactAdapter.getSearchFilter().filter(editable, filterListener);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int s, int after) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    public SearchTextWatcher(ContactPickerActivity activity) {
        this.activity = activity;
    }
}
