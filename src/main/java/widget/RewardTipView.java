package widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Two-line tip over the room after a lucky gift pays back: the multiple and the amount, each
 * value in the highlight colour. A message 1 on hideHandler hides it.
 */
public class RewardTipView extends LinearLayout {
    public final ForegroundColorSpan firstSpan = new ForegroundColorSpan(0xFFFFE35B);
    public final ForegroundColorSpan secondSpan = new ForegroundColorSpan(0xFFFFE35B);
    public final TextView firstLine;
    public final TextView secondLine;
    public final Handler hideHandler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1) {
            setVisibility(GONE);
        }
        return true;
    });

    public RewardTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        firstLine = new TextView(context);
        secondLine = new TextView(context);
        firstLine.setTextColor(0xFFFFFFFF);
        secondLine.setTextColor(0xFFFFFFFF);
        addView(firstLine);
        addView(secondLine);
    }
}
