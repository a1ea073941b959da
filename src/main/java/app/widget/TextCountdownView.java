/*
 * Shows a countdown as a single formatted text with days, hours, minutes and seconds.
 * startCountdown creates a DurationTicker, which calls formatRemaining each second and sets the
 * result as this view's text. Detaching cancels and drops the ticker. Formatting fills the four
 * text fields and passes them into a localized string resource.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ysl.talk.R;

import app.badge.TextView2;

import app.runtime.CallCounter;
import app.runtime.AppRuntime;

import unnamed.LocaleUtils;

/**
 * 文本倒计时视图
 */
public final class TextCountdownView extends TextView2 {
    
    public DurationTicker timer;
    /**
     * The last formatted parts, overwritten by each formatDuration call; they stay empty until the
     * first tick.
     */
    public String secondsText = "";
    public String minutesText = "";
    public String hoursText = "";
    public String daysText = "";

    public TextCountdownView(Context context) {
        this(context, null);
    }

    public TextCountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static final String formatRemaining(TextCountdownView view, long millisUntilFinished) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return view.formatDuration(millisUntilFinished);
    }

    /**
     * Cancels any previous timer before starting a new one on this view.
     */
    public final void startCountdown(long millisUntilFinished) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (timer != null) {
            timer.cancel();
        }
        timer = new DurationTicker(millisUntilFinished, this);
        timer.start();
    }

    @Override
    public void onDetachedFromWindow() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Cancelling stops ticks from updating a detached view. A reattached view stays frozen
        // until startCountdown is called again.
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }
    
    // 分离时间格式化
    private String formatDuration(long millisUntilFinished) {
        // Splits the time into days, hours, minutes and seconds, dropping sub-second milliseconds.
        // Example: 90,061,000 ms is 90,061 s, giving 1501 min and 1 s, then 25 h and 1 min, then 1
        // day and 1 h. Days are not zero-padded, so this yields "1", "01", "01", "01", while zero
        // days give "00".
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        long totalSeconds = millisUntilFinished / 1000;
        long mins = totalSeconds >= 60 ? totalSeconds / 60 : 0;
        totalSeconds = totalSeconds % 60;
        long hrs = mins >= 60 ? mins / 60 : 0;
        mins = mins % 60;
        long days = hrs >= 24 ? hrs / 24 : 0;
        hrs = hrs % 24;
        
        daysText = days == 0 ? "00" : String.valueOf(days);
        hoursText = hrs > 0 ? (hrs < 10 ? "0" + hrs : String.valueOf(hrs)) : "00";
        minutesText = mins < 10 ? "0" + mins : String.valueOf(mins);
        secondsText = totalSeconds < 10 ? "0" + totalSeconds : String.valueOf(totalSeconds);
        
        return LocaleUtils.format(AppRuntime.getStringById(R.string.tk), 
                daysText, hoursText, minutesText, secondsText);
    }
}
