/*
 * Ticks once a second for a TextCountdownView, setting its text to the formatted remaining time on
 * each tick. onFinish changes nothing, so the text keeps whatever the last tick wrote.
 */
package app.widget;

import android.os.CountDownTimer;

import app.runtime.CallCounter;

public final class DurationTicker extends CountDownTimer {
    public final TextCountdownView textView;

    public DurationTicker(long millisInFuture, TextCountdownView textView) {
        super(millisInFuture, 1000);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        textView.setText(TextCountdownView.formatRemaining(textView, millisUntilFinished));
    }

    @Override
    public void onFinish() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

}
