/*
 * Shows a labelled countdown of the remaining time from TimerConfig. Each time the view is made
 * visible, setVisibility starts a fresh Ticker. The Ticker writes the formatted time into tvTime
 * every second and hides the view when it reaches zero, and detaching cancels the running Ticker.
 */
package app.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ysl.talk.R;

import app.badge.TextView2;

import app.runtime.CallCounter;
import app.runtime.AppRuntime;

import unnamed.BackgroundDecorator;
import unnamed.DimenUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TimeBinding;
import unnamed.TimerConfig;

public final class BombTimeView extends RelativeLayout {

    public TimeBinding binding;
    /**
     * Current countdown, replaced on each call that makes the view visible and cleared on detach.
     */
    public Ticker ticker;

    public BombTimeView(Context context) {
        this(context, null);
    }

    public BombTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BombTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Static bridges that let Ticker format times and reach the binding.
     */
    public static final String formatRemaining(BombTimeView $this, long time) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return $this.formatTime(time);
    }

    public static final TimeBinding getBinding(BombTimeView $this) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return $this.binding;
    }

    /**
     * Uses the same layout as BombDragView.formatTime: MM:SS, with an HH: prefix once the time
     * reaches an hour. For example, 600,000 ms gives "10:00" and 3,600,000 ms gives "01:00:00".
     */
    private final String formatTime(long time) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        StringBuilder timeStrBuilder = new StringBuilder();
        long second = time / 1000;
        long minute = 0L;
        long hour = 0L;

        if (second >= 60L) {
            minute = second / 60;
            second %= 60;
        }

        if (minute >= 60L) {
            hour = minute / 60;
            minute %= 60;
        }

        if (hour > 0) {
            if (hour < 10L) {
                timeStrBuilder.append("0");
            }
            timeStrBuilder.append(hour);
            timeStrBuilder.append(":");
        }

        if (minute < 10L) {
            timeStrBuilder.append("0");
        }
        timeStrBuilder.append(minute);
        timeStrBuilder.append(":");

        if (second < 10L) {
            timeStrBuilder.append("0");
        }
        timeStrBuilder.append(second);

        String timeStr = timeStrBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(timeStr, "time.toString()");

        return timeStr;
    }

    private final void initViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Inflates the layout into this view. It then gives the label its text from a string
        // resource and a 2 dp stroke, and gives tvTime a rounded background with a 6 dp radius.
        TimeBinding inflate = TimeBinding.inflate(LayoutInflater.from(getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        binding = inflate;

        TimeBinding timeBinding = null;

        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        inflate.tvLabel.setText(AppRuntime.getStringById(R.string.n7));

        TimeBinding timeBinding3 = binding;
        if (timeBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            timeBinding3 = null;
        }
        timeBinding3.tvLabel.setStrokeWidth(DimenUtils.dpToPx(2f));

        TimeBinding timeBinding4 = binding;
        if (timeBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            timeBinding4 = null;
        }
        timeBinding4.tvLabel.setStrokeColor(Color.parseColor("#CD3A00"));

        BackgroundDecorator.Companion decorator = BackgroundDecorator.Companion;

        TimeBinding timeBinding2 = binding;
        if (timeBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            timeBinding = timeBinding2;
        }

        TextView2 timeView = timeBinding.tvTime;
        Intrinsics.checkNotNullExpressionValue(timeView, "binding.tvTime");

        decorator.create(timeView).setColorWithRadius(Color.parseColor("#4d000000"), DimenUtils.dpToPxFloat(6f));
    }

    @Override
    public void onDetachedFromWindow() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onDetachedFromWindow();

        // Cancelling here stops a pending tick or finish from updating the view after it leaves
        // the window.
        CountDownTimer ticker = this.ticker;
        if (ticker != null) {
            ticker.cancel();
        }

        this.ticker = null;
    }

    @Override
    public void setVisibility(int visibility) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.setVisibility(visibility);

        // Every call that makes the view visible starts a new Ticker. Any earlier Ticker is
        // cancelled before it is replaced.
        if (visibility == View.VISIBLE) {
            startTicker(TimerConfig.config.remainingMillis());
        }
    }

    private final void startTicker(long time) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The old timer is cancelled first so it stops writing to tvTime.
        if (ticker != null) {
            ticker.cancel();
        }
        // Ticks every 1000 ms for the time read from TimerConfig when the view became visible.
        ticker = new Ticker(time, this);
        ticker.start();
    }
}
