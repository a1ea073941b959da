/*
 * Finishes a typed-text filter pass: it hides the LoadingView every time, then shows the empty
 * state for zero matches and hides it otherwise.
 */
package app.chat;

import android.widget.Filter;

import com.ysl.talk.R;

import app.runtime.CallCounter;

public final class TextFilterListener implements Filter.FilterListener {
    public final SearchTextWatcher textWatcher;

    @Override
    public void onFilterComplete(int count) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The LoadingView is hidden whatever the count, including zero.
        textWatcher.activity.filterAdapter.hide();
        if (count > 0) {
            textWatcher.activity.statusView.hide();
        } else {
            textWatcher.activity.statusView.showWithIcon(0, R.string.ya);
        }
    }

    public TextFilterListener(SearchTextWatcher watcher) {
        this.textWatcher = watcher;
    }
}
