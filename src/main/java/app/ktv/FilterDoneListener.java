/*
 * Completion callback for the filter started by SearchActionListener. When filtering ends, it
 * hides the activity's empty placeholder if at least one item matched, and shows it with the a5i
 * string when the count is zero.
 */
package app.ktv;

import android.widget.Filter;

import com.ysl.talk.R;

import app.common.ReadTracker;

public final class FilterDoneListener implements Filter.FilterListener {
    public final SearchActionListener outer;

    public FilterDoneListener(SearchActionListener outerThis) {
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
