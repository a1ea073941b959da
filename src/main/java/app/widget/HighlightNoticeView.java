/*
 * Shows a two-line notice, each line with one highlighted part, that pulses while visible and
 * hides itself after five seconds. showMessage formats both lines from string resources, colours
 * the highlight yellow in the primary line and red in the secondary line, makes the view visible
 * and restarts the hide timer. The setVisibility override starts the pulse whenever the view
 * becomes visible and no pulse is running. hideHandler's delayed message cancels the pulse and
 * sets the view gone, while stopAnimation drops a pending hide and stops the pulse without hiding
 * the view.
 */
package app.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ysl.talk.R;

import app.text.NoticeTextView;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import unnamed.LocaleUtils;

public class HighlightNoticeView extends LinearLayout {
    public NoticeTextView primaryText;
    public NoticeTextView secondaryText;
    public final AnimatorSet pulseAnimator = new AnimatorSet();
    /**
     * Both spans are shared by every showMessage call.
     */
    public final ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#fffb00"));
    public final ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ff0000"));

    // Hides the notice and stops the pulse animation once the delayed message arrives
    public final Handler hideHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            super.handleMessage(msg);
            pulseAnimator.cancel();
            setVisibility(View.GONE);
        }
    };

    public HighlightNoticeView(Context context) {
        super(context);
        initViews(context);
    }

    public HighlightNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HighlightNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        View view = LayoutInflater.from(context).inflate(R.layout.jx, this, true);
        // Both text views are looked up once here, and showMessage writes to them on every call.
        secondaryText = (NoticeTextView) view.findViewById(R.id.akn);
        primaryText = (NoticeTextView) view.findViewById(R.id.aku);
    }
    private void startPulseAnimation() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Scale goes from 1 to 1.1 and back over 2 s, while rotation wobbles through 0, 1, -1 and
        // 0 degrees every 200 ms; all three repeat until cancelled.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(HighlightNoticeView.this, "scaleX", 1f, 1.1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(HighlightNoticeView.this, "scaleY", 1f, 1.1f, 1f);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(HighlightNoticeView.this, "rotation", 0f, 1f, -1f, 0f);

        for (ObjectAnimator array : new ObjectAnimator[]{scaleX, scaleY}) {
            array.setDuration(2000);
            array.setRepeatCount(ValueAnimator.INFINITE);
        }
        rotation.setDuration(200);
        rotation.setRepeatCount(ValueAnimator.INFINITE);

        // The three animations run together in the shared set, which hideHandler and stopAnimation
        // cancel.
        pulseAnimator.playTogether(scaleX, scaleY, rotation);
        pulseAnimator.start();
    }

    public void stopAnimation() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Removes only a pending hide, so the view stays visible after the pulse stops.
        hideHandler.removeMessages(1);
        pulseAnimator.cancel();
    }

    public void showMessage(String highlight1, String highlight2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // This goes through the override, so the pulse starts here unless one is already running.
        setVisibility(VISIBLE);

        String yellowText = LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.vo), highlight1);
        String redText = LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.vp), highlight2);

        SpannableStringBuilder primarySpan = new SpannableStringBuilder(yellowText);
        SpannableStringBuilder secondSpan = new SpannableStringBuilder(redText);

        // The colour span covers the first occurrence of the highlight in the formatted line. A
        // line "Win 50 coins" with highlight "50" gets a span from 4 to 6.
        int index1 = yellowText.indexOf(highlight1);
        int end1 = index1 + highlight1.length();

        int index2 = redText.indexOf(highlight2);
        int end2 = index2 + highlight2.length();

        primarySpan.setSpan(yellowSpan, index1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        secondSpan.setSpan(redSpan, index2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        primaryText.setText(primarySpan);
        secondaryText.setText(secondSpan);

        // Removing the pending message first means each call restarts the five-second timer, so an
        // earlier message cannot hide the new notice early.
        hideHandler.removeMessages(1);
        hideHandler.sendEmptyMessageDelayed(1, 5000);
    }

    @Override
    public void setVisibility(int visibility) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.setVisibility(visibility);
        // The isRunning guard keeps repeated show calls from restarting the pulse. Other
        // visibility values do not stop the pulse here; hideHandler cancels it itself.
        if(visibility == VISIBLE && !pulseAnimator.isRunning()) {
            startPulseAnimation();
        }
    }
}
