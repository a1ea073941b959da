/*
 * A horizontal status strip inflated from the mi layout with two SpanTextView labels. It also
 * holds two color spans and a main-thread Handler that hides the strip when it receives any
 * message. Nothing in this class sends to that Handler, so the strip stays as it is until some
 * caller posts to hideHandler.
 */
package app.gift.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ysl.talk.R;

import text.SpanTextView;

import app.common.ReadTracker;

public class StatusBarView extends LinearLayout {
    public SpanTextView primaryLabel;
    /**
     * The two spans are created once per view from fixed hex colors and kept final so they can be
     * reused on the labels.
     */
    public final ForegroundColorSpan highlightSpan;
    public final ForegroundColorSpan alertSpan;
    public SpanTextView secondaryLabel;
    /**
     * Runs on the main looper, so handleMessage can safely touch the view; any message, whatever
     * its what value, hides the strip.
     */
    public final Handler hideHandler;

    public StatusBarView(Context context) {
        super(context);
        // Each constructor sets these fields itself, because Java requires final fields to be
        // assigned in every constructor; they are set before initViews runs.
        this.highlightSpan = new ForegroundColorSpan(Color.parseColor("#fffb00"));
        this.alertSpan = new ForegroundColorSpan(Color.parseColor("#ff0000"));
        this.hideHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message message) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                super.handleMessage(message);
                StatusBarView.this.setVisibility(View.GONE);
            }
        };

        initViews(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.highlightSpan = new ForegroundColorSpan(Color.parseColor("#fffb00"));
        this.alertSpan = new ForegroundColorSpan(Color.parseColor("#ff0000"));
        this.hideHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message message) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                super.handleMessage(message);
                StatusBarView.this.setVisibility(View.GONE);
            }
        };

        initViews(context);
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.highlightSpan = new ForegroundColorSpan(Color.parseColor("#fffb00"));
        this.alertSpan = new ForegroundColorSpan(Color.parseColor("#ff0000"));
        this.hideHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message message) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                super.handleMessage(message);
                StatusBarView.this.setVisibility(View.GONE);
            }
        };

        initViews(context);
    }

    public final void initViews(Context context) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The layout is attached to this view (true), so the returned view is this layout itself,
        // and both labels are looked up inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.mi, this, true);
        this.secondaryLabel = (SpanTextView) view.findViewById(R.id.as6);
        this.primaryLabel = (SpanTextView) view.findViewById(R.id.ase);
    }
}
