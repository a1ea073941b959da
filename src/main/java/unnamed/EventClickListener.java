/*
 * On a click, posts an EventBus event carrying the code -634 to the default bus.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;

public final class EventClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        EventBus.Event event = new EventBus.Event(-634);
        EventBus.getDefault().post(event);
    }
}
