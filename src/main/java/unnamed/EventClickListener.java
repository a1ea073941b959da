package unnamed;

import android.view.View;

import app.common.ReadTracker;

/**
 * Posts a bus event with code -634 whenever the view is clicked.
 */
public final class EventClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        MessageBus.Event event = new MessageBus.Event(-634);
        MessageBus.getDefault().post(event);
    }
}
