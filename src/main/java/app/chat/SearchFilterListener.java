/*
 * Shows or hides the picker's empty-state view after a search-action filter pass, reaching the
 * activity through the SearchEditorActionListener that created it.
 */
package app.chat;

import android.widget.Filter;

import com.ysl.talk.R;

import app.runtime.CallCounter;

public final class SearchFilterListener implements Filter.FilterListener {
    public final SearchEditorActionListener actionListener;

    @Override
    public void onFilterComplete(int count) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Zero matches shows the empty state with icon 0 and the no-result text; unlike
        // TextFilterListener, this does not touch the LoadingView.
        if (count > 0) {
            this.actionListener.activity.statusView.hide();
        } else {
            this.actionListener.activity.statusView.showWithIcon(0, R.string.ya);
        }

    }

    public SearchFilterListener(SearchEditorActionListener listener) {
        this.actionListener = listener;
    }
}
