/*
 * Handles the count from a filter pass started by typing: it stops the loading view, then hides
 * the status view on any match or shows the no-results state when nothing matched.
 */
package app.ktv;

import android.widget.Filter;

import com.ysl.talk.R;

import app.common.ReadTracker;

public final class TextFilterListener implements Filter.FilterListener {

    public final SearchTextWatcher watcher;

    public TextFilterListener(SearchTextWatcher watcher){
        this.watcher = watcher;
    }

    @Override
    public final void onFilterComplete(int count) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        watcher.activity.loadingView.stop();
        if(count > 0){
            watcher.activity.statusView.hide();
        } else {
            watcher.activity.statusView.show(0, R.string.a5i);
        }
    }

}
