/*
 * Schedules one new TickerTask on the given TickerView through View.postDelayed, to run after the
 * view's current tickInterval in milliseconds.
 */
package unnamed;

import app.common.ReadTracker;

import widget.TickerView;

public final class PostDelayedRunnable implements Runnable {
    public final TickerView view;

    public PostDelayedRunnable(TickerView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int counter = TickerView.counter;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TickerView _this = this.view;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        _this.postDelayed(new TickerTask(_this), _this.tickInterval);
    }
}
