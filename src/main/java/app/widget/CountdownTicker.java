/*
 * Drives a CountdownView from an Android CountDownTimer. About once a second it asks the view to
 * split the remaining milliseconds into hour, minute and second strings, then writes them into the
 * view's three digit fields through the static binding accessor. When time runs out it writes "00"
 * to all three fields.
 */
package app.widget;

import android.os.CountDownTimer;

import java.util.ArrayList;

import app.runtime.CallCounter;

import unnamed.CountdownViewBinding;

public final class CountdownTicker extends CountDownTimer {
    public final CountdownView view;

    public CountdownTicker(long millisInFuture, CountdownView view) {
        // The 1000 ms interval is the tick period, and formatTime drops the sub-second remainder,
        // so each tick shows whole seconds.
        super(millisInFuture, 1000);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ArrayList<String> times = view.formatTime(millisUntilFinished);
        // formatTime always adds exactly three entries, so this check only guards the indexed
        // reads below.
        if (times.size() == 3) {
            CountdownViewBinding binding = CountdownView.getBinding(view);
            binding.tvH.setText(times.get(0));
            binding.tvM.setText(times.get(1));
            binding.tvS.setText(times.get(2));
        }
    }

    @Override
    public void onFinish() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        CountdownViewBinding binding = CountdownView.getBinding(view);
        binding.tvH.setText("00");
        binding.tvM.setText("00");
        binding.tvS.setText("00");
    }

}
