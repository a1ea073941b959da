/*
 * Shows an hours:minutes:seconds countdown under a title, with each two-digit field in a rounded
 * translucent box. startCountdown creates a CountdownTicker bound to this view, and the ticker
 * calls formatTime each second and writes the three strings through getBinding. A new start
 * cancels the previous ticker, so one ticker at a time writes into the fields. Detaching from the
 * window cancels and drops the ticker, so the countdown does not resume on reattach unless
 * startCountdown is called again.
 */
package app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ysl.talk.R;

import java.util.ArrayList;

import app.runtime.CallCounter;
import app.runtime.AppRuntime;

import unnamed.BackgroundDecorator;
import unnamed.CountdownViewBinding;
import unnamed.DimenUtils;

/**
 * 倒计时视图
 */
public final class CountdownView extends RelativeLayout {

    /**
     * Set once in the constructor by initView; CountdownTicker reads it through getBinding.
     */
    public CountdownViewBinding binding;
    /**
     * Null until the first startCountdown, and null again after the view is detached.
     */
    public CountdownTicker timer;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public static final CountdownViewBinding getBinding(CountdownView view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return view.binding;
    }

    private void initView() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        binding = CountdownViewBinding.inflate(
                LayoutInflater.from(getContext()), this, true);
        
        // The title is a string resource followed by a colon. The digit fields start at "00", so
        // the view shows a zero time before any countdown starts.
        binding.tvTitle.setText(AppRuntime.getStringById(R.string.a2b) + ":");
        binding.tvH.setText("00");
        binding.tvM.setText("00");
        binding.tvS.setText("00");
        
        // 应用装饰器
        BackgroundDecorator.Factory decorator = BackgroundDecorator.FACTORY;
        // #33000000 is black at low alpha, and each box gets a 5 dp corner radius converted to
        // pixels.
        decorator.create(binding.tvH).setColorWithRadius(Color.parseColor("#33000000"), 
                DimenUtils.dpToPx(5.0F));
        decorator.create(binding.tvM).setColorWithRadius(Color.parseColor("#33000000"), 
                DimenUtils.dpToPx(5.0F));
        decorator.create(binding.tvS).setColorWithRadius(Color.parseColor("#33000000"), 
                DimenUtils.dpToPx(5.0F));
    }
    
    // 分离时间格式化
    public final ArrayList<String> formatTime(long millisUntilFinished) {
        // Returns exactly three zero-padded strings: hours, minutes, seconds. Sub-second
        // milliseconds are dropped and hours are not wrapped at 24, so 100 hours or more give
        // three digits. Example: 3,725,000 ms is 3725 s, giving ss 5 and mm 62, then hh 1 and mm
        // 2, so the result is "01", "02", "05". 45,999 ms takes the else branch and gives "00",
        // "00", "45".
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ArrayList<String> list = new ArrayList<>();
        long ss = 0;
        long mm = 0;
        long hh = 0;
        if (millisUntilFinished / 1000 >= 60) {
            ss = (millisUntilFinished / 1000) % 60;
            mm = (millisUntilFinished / 1000) / 60;
        } else {
            ss = millisUntilFinished / 1000;
            mm = 0;
        }
        if (mm >= 60) {
            hh = mm / 60;
            mm = mm % 60;
        }
        if (hh > 0) {
            if (hh < 10) {
                list.add("0" + hh);
            } else {
                list.add(String.valueOf(hh));
            }
        } else {
            list.add("00");
        }
        if (mm < 10) {
            list.add("0" + mm);
        } else {
            list.add(String.valueOf(mm));
        }
        if (ss < 10) {
            list.add("0" + ss);
        } else {
            list.add(String.valueOf(ss));
        }
        return list;
    }

    /**
     * Cancels any earlier timer before replacing the timer field, so only one timer ticks into
     * the views.
     */
    public final void startCountdown(long millisUntilFinished) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountdownTicker(millisUntilFinished, this);
        timer.start();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling here stops ticks from writing into a view that has left the window. Clearing
        // the field means the next startCountdown has nothing to cancel.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }
}
