/*
 * Click listener that ignores the clicked view, calls ReportManager.noop, and then posts an
 * EventBus event with code -624.
 */
package unnamed;

import android.view.View;

import app.bottle.ReportManager;

import app.common.ReadTracker;

public final class EventClickListener2 implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
        EventBus.getInstance().post(new EventBus.Event(-624));
    }
}
