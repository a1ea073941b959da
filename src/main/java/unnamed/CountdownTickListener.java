/*
 * Drives a prize countdown on a Chronometer. On every tick it computes the time left until the
 * prize's end time and shows it as formatted text while it is positive; at zero or below it swaps
 * the timer for the holder's action view.
 */
package unnamed;

import android.os.SystemClock;
import android.widget.Chronometer;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class CountdownTickListener implements Chronometer.OnChronometerTickListener {
    public final PrizeBean target;
    public final Chronometer timer;
    public final TimerCardHolder host;

    public CountdownTickListener(PrizeBean prizeBean, Chronometer chronometer, TimerCardHolder timerCardHolder) {
        this.target = prizeBean;
        this.timer = chronometer;
        this.host = timerCardHolder;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        PrizeBean prizeBean = this.target;
        TimerCardHolder timerCardHolder = this.host;
        // endTime must be on the SystemClock.elapsedRealtime millisecond clock; with endTime 65000
        // and a current reading of 5000, 60000 ms is passed to formatDuration.
        long remaining = prizeBean.endTime - SystemClock.elapsedRealtime();
        Chronometer timerView = this.timer;
        if (remaining > 0) {
            timerView.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.aiz), TimeFormatter.formatDuration(remaining)));
            return;
        }
        // 8 is View.GONE, so the timer gives up its layout space; the action view is then given 0,
        // the View.VISIBLE value.
        timerView.setVisibility(8);
        timerCardHolder.setVisibility(R.id.tvAction, 0);
    }
}
