/*
 * Completion callback that reaches the activity through the ItemSearchTextWatcher it holds. Like
 * FilterDoneListener, it hides the empty placeholder when the count is above zero and shows it
 * with the a5i string otherwise.
 */
package app.ktv;

import android.widget.Filter;

import com.ysl.talk.R;

import app.common.ReadTracker;

public final class FilterResultListener implements Filter.FilterListener {
    public final ItemSearchTextWatcher outer;

    public FilterResultListener(ItemSearchTextWatcher outerThis) {
        this.outer = outerThis;
    }

    @Override
    public final void onFilterComplete(int count) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (count > 0) {
            outer.activity.emptyView.hide();
        } else {
            outer.activity.emptyView.show(0, R.string.a5i);
        }
    }
}
