/*
 * Long-click handler that calls action with the view, its tag as a string (null when untagged) and
 * Boolean.TRUE.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;

import app.widget3.UserBadgeView;
import kotlin.jvm.functions.Function3;

public final class TagLongClickListener implements View.OnLongClickListener {
    public final Function3 action;

    public TagLongClickListener(Function3 function3) {
        this.action = function3;
    }

    @Override
    public final boolean onLongClick(View view) {
        int defaultMode = UserBadgeView.DEFAULT_LEVEL;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Function3 function3 = this.action;
        Object tag = view.getTag();
        function3.invoke(view, tag != null ? tag.toString() : null, Boolean.TRUE);
        // Returning false leaves the long click unconsumed, so Android's other long-press handling
        // still runs.
        return false;
    }
}
