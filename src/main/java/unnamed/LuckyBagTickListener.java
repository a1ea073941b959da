package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;

/**
 * Counts the room's lucky bag down to its end on every chronometer tick and hides the timer when
 * the time is up.
 */
public final class LuckyBagTickListener implements Chronometer.OnChronometerTickListener {
    public final LuckyBagView owner;

    public LuckyBagTickListener(LuckyBagView owner) {
        this.owner = owner;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        PrizeBean bag = owner.data;
        long remaining = bag == null ? 0L : bag.endTime - SystemClock.elapsedRealtime();
        if (remaining > 0) {
            chronometer.setText(TimeFormatter.formatDuration(remaining));
        } else {
            chronometer.stop();
            chronometer.setVisibility(View.GONE);
        }
    }
}
