package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;

import app.moment2.RechargeTipDialog;

/**
 * Counts the recharge gift bag down to the chronometer's base and hides the timer when it is up.
 */
public final class ChronoTickListener implements Chronometer.OnChronometerTickListener {
    public final RechargeTipDialog dialog;

    public ChronoTickListener(RechargeTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        long remaining = chronometer.getBase() - SystemClock.elapsedRealtime();
        if (remaining > 0) {
            chronometer.setText(TimeFormatter.formatDuration(remaining));
        } else {
            chronometer.stop();
            chronometer.setVisibility(View.GONE);
        }
    }
}
