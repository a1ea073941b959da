/*
 * Filters the item list of ItemSelectActivity as the search text changes: after each edit, the
 * whole current text goes to the filter of the activity's adapter. A FilterResultListener built on
 * this watcher receives what the filter returns.
 */
package app.ktv;

import android.text.Editable;
import android.text.TextWatcher;

import app.common.ReadTracker;

public final class ItemSearchTextWatcher implements TextWatcher {
    public final ItemSelectActivity activity;
    public ItemSearchTextWatcher(ItemSelectActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
    @Override
    public final void afterTextChanged(Editable text) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The Editable is passed as it stands, not trimmed, so surrounding spaces are part of the
        // filter text.
        activity.adapter.getFilter().filter(text, new FilterResultListener(this));
    }
}
