/*
 * Receives the match count from a filter pass started by the search action, hiding the status view
 * when something matched and showing the no-results state when the count is 0.
 */
package app.ktv;

import android.widget.Filter;

import com.ysl.talk.R;

import app.common.ReadTracker;

public final class SearchFilterListener implements Filter.FilterListener {

    public final SearchEditorListener editorListener;

    public SearchFilterListener(SearchEditorListener editorListener){
        this.editorListener = editorListener;
    }

    @Override
    public final void onFilterComplete(int count) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if(count > 0){
            editorListener.activity.statusView.hide();
        } else {
            editorListener.activity.statusView.show(0, R.string.a5i);
        }
    }

}
