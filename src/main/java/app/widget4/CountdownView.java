/*
 * Runs a countdown panel with a 60 second limit. Showing the view resets its flags, builds a new
 * soundPath from the storage sound path plus the current time in milliseconds, starts the ripple
 * animation and runs the circular progress view on a new thread. Hiding it stops the ripple thread
 * and clears the progress view's playing flag. The handler takes the elapsed milliseconds in each
 * message's what field, stores them and shows the last ten seconds in the hint. A what of zero
 * checks whether at least one second was recorded. onFinishInflate must run before setVisibility,
 * which uses the child views it looks up.
 */
package app.widget4;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.Dimens;
import unnamed.DownloadExecutors;
import unnamed.StorageHelper;
import unnamed.ProgressSizeTask;

public class CountdownView extends RelativeLayout {
    public static final int INITIAL_STATE;
    public TextView hintText;
    public RippleImageView rippleView;
    public CircularProgressView progressView;
    public ImageView iconView;
    public int elapsedTime;
    public boolean longEnough;
    public boolean finished;
    public String soundPath;
    /**
     * Runs on the thread whose looper was current when the view was built. The what field is
     * either zero or an elapsed time in milliseconds.
     */
    public final Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            super.handleMessage(message);
            int what = message.what;
            CountdownView countdownView = CountdownView.this;
            // Zero does not overwrite elapsedTime, so the check below sees the last time stored by
            // the other branch.
            if (what == 0) {
                int initialState = CountdownView.INITIAL_STATE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The one second mark is inclusive: a stored 1000 sets longEnough and 999 does
                // not.
                if (countdownView.elapsedTime >= 1000) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    countdownView.longEnough = true;
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (countdownView.rippleView.getVisibility() == View.VISIBLE) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    countdownView.hintText.setText(RcApplication.getStringRes(R.string.r5));
                }
            } else {
                int initialState = CountdownView.INITIAL_STATE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (countdownView.rippleView.getVisibility() == View.VISIBLE) {
                    // Seconds left of the 60 second limit; shown highlighted for the last ten
                    int i = (60000 - what) / 1000;
                    // Integer division drops the fraction. For example, what = 50500 gives 9500 /
                    // 1000 = 9, so "9" is shown; what = 45000 gives 15 and leaves the hint as it
                    // was.
                    if (i <= 10) {
                        String text = StringUtils.formatSafe(RcApplication.getStringRes(R.string.hz), i);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        TextView textView = countdownView.hintText;
                        // Both lookups find the first place the number's digits appear in the
                        // formatted string. The span covers that many characters from there, so
                        // "9" at index 5 gives start 5 and end 6.
                        int start = text.indexOf("" + i);
                        int numberIndex = text.indexOf("" + i);
                        int end = new String("" + i).length() + numberIndex;
                        int color = countdownView.getResources().getColor(R.color.d7);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        SpannableStringBuilder builder = new SpannableStringBuilder(text);
                        // Keeps the span end within the text length.
                        int spanEnd = end > text.length() ? text.length() : end;
                        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge of
                        // the number is not coloured.
                        builder.setSpan(new ForegroundColorSpan(color), start, spanEnd, 33);
                        // When the string holds the three-character "#c#" marker, its first copy
                        // is cut from the builder, and the colour span moves with the remaining
                        // text.
                        textView.setText(text.contains("#c#") ? builder.replace(text.indexOf("#c#"), text.indexOf("#c#") + 3, "") : builder);
                    }
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Runs whether or not the ripple is visible, so the time is kept even while the
                // hint is not being updated.
                countdownView.elapsedTime = what;
            }
        }
    };

    static {
        INITIAL_STATE = 0;
    }

    public CountdownView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onFinishInflate() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onFinishInflate();
        this.hintText = (TextView) findViewById(R.id.h9);
        this.rippleView = (RippleImageView) findViewById(R.id.h6);
        this.progressView = (CircularProgressView) findViewById(R.id.h8);
        RippleImageView rippleImageView = this.rippleView;
        // The ripple decodes its image at 133.3 dp square, draws it at 62 dp, and starts with a
        // growStep of zero.
        int dp = Dimens.dp(133.3f);
        int dp2 = Dimens.dp(133.3f);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        rippleImageView.decodeWidth = dp;
        rippleImageView.decodeHeight = dp2;
        rippleImageView.imageRes = R.drawable.a3g;
        rippleImageView = this.rippleView;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        rippleImageView.imageHeight = rippleImageView.imageWidth = Dimens.dp(62.0f);
        rippleImageView.growStep = 0;
        CircularProgressView circularProgressView = this.progressView;
        dp = Dimens.dp(24.0f);
        dp2 = Dimens.dp(24.0f);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Sizing the progress view at 24 dp is handed to ProgressSizeTask on the DownloadExecutors
        // pool, so it finishes on that pool rather than here.
        DownloadExecutors.getInstance().execute(new ProgressSizeTask(circularProgressView, dp, dp2));
        circularProgressView = this.progressView;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The progress view keeps this panel as its listener.
        circularProgressView.listener = this;
        circularProgressView = this.progressView;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        circularProgressView.elapsedMs = 0;
        circularProgressView.strokeInset = 2;
        circularProgressView.borderAlpha = 255;
        circularProgressView.strokeInset = 2;
        circularProgressView.colorRes = R.color.ej;
        // 60000 ms matches the 60 second limit the handler counts down from.
        circularProgressView.durationMs = 60000;
        float inset = 2;
        // The border is inset 2 dp on every side of viewWidth and viewHeight as they stand at this
        // moment.
        circularProgressView.borderRect = new RectF(Dimens.dp(inset), Dimens.dp(inset), circularProgressView.viewWidth - Dimens.dp(inset), circularProgressView.viewHeight - Dimens.dp(inset));
        circularProgressView.postInvalidate();
        this.iconView = (ImageView) findViewById(R.id.h7);
    }

    @Override
    public final void setVisibility(int visibility) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // Each show gets a new path because the current time is appended to the storage sound
            // path.
            this.soundPath = StorageHelper.getSoundPath() + System.currentTimeMillis();
            this.finished = false;
            this.longEnough = false;
            this.elapsedTime = 0;
            this.hintText.setText(RcApplication.getStringRes(R.string.ia));
            this.iconView.setVisibility(View.GONE);
            this.rippleView.startAnimation();
            this.rippleView.setVisibility(View.VISIBLE);
            this.progressView.setVisibility(View.VISIBLE);
            CircularProgressView circularProgressView = this.progressView;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            circularProgressView.playing = true;
            // A new thread is started on the progress view each time the panel is shown. Hiding
            // only clears playing and does not join the thread.
            new Thread(circularProgressView).start();
            return;
        }
        RippleImageView rippleImageView = this.rippleView;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The stopped flag and the interrupt both go to the ripple's animation thread, which may
        // be null if it never started.
        rippleImageView.stopped = true;
        Thread thread = rippleImageView.animThread;
        if (thread != null) {
            thread.interrupt();
        }
        CircularProgressView circularProgressView = this.progressView;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        circularProgressView.playing = false;
    }
}
