/*
 * A one-second CountDownTimer that writes the remaining time into a BombTimeView's tvTime and, at
 * the end, shows 00:00 and hides the view.
 */
package app.widget;

import android.os.CountDownTimer;

import app.runtime.CallCounter;

import kotlin.jvm.internal.Intrinsics;
import unnamed.TimeBinding;

public final class Ticker extends CountDownTimer {

    /**
     * A reference to the {@link BombTimeView} being updated.
     */
    public final BombTimeView view;

    public Ticker(long millis, BombTimeView view) {
        super(millis, 1000L);
        this.view = view;
    }

    @Override
    public void onTick(long remainingMillis) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Formats with the view's own MM:SS or HH:MM:SS layout.
        String timeStr = BombTimeView.formatRemaining(view, remainingMillis);

        TimeBinding timeBinding = BombTimeView.getBinding(view);

        if (timeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            timeBinding = null;
        }
        timeBinding.tvTime.setText(timeStr);
    }

    @Override
    public void onFinish() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        TimeBinding timeBinding = BombTimeView.getBinding(view);

        if (timeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            timeBinding = null;
        }
        timeBinding.tvTime.setText("00:00");
        // 8 is View.GONE, so this does not start a new Ticker through BombTimeView.setVisibility.
        view.setVisibility(8);
    }
}
