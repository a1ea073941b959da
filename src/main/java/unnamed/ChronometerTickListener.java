/*
 * Updates a gift countdown on each chronometer tick, treating the chronometer base as the end
 * time. While time remains, it shows the time left through TimeFormatter; once none is left, it
 * hides the whole countdown view.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;

import app.common.ReadTracker;

import app.widget4.GiftCountdownView;

public final class ChronometerTickListener implements Chronometer.OnChronometerTickListener {
    public final GiftCountdownView countdownView;

    public ChronometerTickListener(GiftCountdownView giftCountdownView) {
        this.countdownView = giftCountdownView;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // For example, a base 5000 ms after the current elapsed realtime leaves 5000 ms to show,
        // and a base at or before now hides the view.
        long base = chronometer.getBase() - SystemClock.elapsedRealtime();
        GiftCountdownView countdownView = this.countdownView;
        if (base > 0) {
            int flag = GiftCountdownView.initialState;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            countdownView.timer.setText(TimeFormatter.formatDuration(base));
        } else {
            countdownView.setVisibility(View.GONE);
        }
    }
}
