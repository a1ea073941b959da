/*
 * Re-filters the adapter after every edit of the search field, so the list follows the typed text
 * without pressing search; TextFilterListener receives each result. The before and during
 * callbacks do no filtering.
 */
package app.ktv;

import android.text.Editable;
import android.text.TextWatcher;

import app.common.ReadTracker;

public final class SearchTextWatcher implements TextWatcher {

    public final MediaPickActivity activity;

    public SearchTextWatcher(MediaPickActivity activity){
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void afterTextChanged(Editable s) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The whole edited text is passed each time, so deleting all the text filters with an
        // empty query.
        activity.adapter.getFilter().filter(s, new TextFilterListener(this));
    }

}
