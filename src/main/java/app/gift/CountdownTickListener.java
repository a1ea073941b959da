/*
 * Drives a Chronometer as a countdown toward info.expiredSurplus, which must be on the
 * SystemClock.elapsedRealtime() clock; each tick shows the remaining time, or a fixed string
 * resource once the deadline has passed.
 */
package app.gift;

import android.os.SystemClock;
import android.widget.Chronometer;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.ProgressInfo;
import unnamed.TimeFormatter;

public final class CountdownTickListener implements Chronometer.OnChronometerTickListener {
    public final ProgressInfo info;

    public CountdownTickListener(ProgressInfo info) {
        this.info = info;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        long n = this.info.expiredSurplus - SystemClock.elapsedRealtime();
        // A difference of exactly zero counts as expired, so the text switches at the deadline
        // itself.
        if (n > 0) {
            chronometer.setText(TimeFormatter.formatDuration(n));
        } else {
            chronometer.setText(RcApplication.getStringRes(R.string.aj1));
        }
    }
}
