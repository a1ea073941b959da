/*
 * A ConstraintLayout that builds its whole child tree in code. A full-size background image sits
 * at the back, a 0–100 progress bar is pinned to the bottom-end with a percent label centred over
 * it, and a bold title sits to the bar's left with an outlined copy behind it. A countdown
 * Chronometer with a rounded border sits in the top-end corner and stays hidden unless its base
 * lies in the future. Each constructor calls initLayout, so every child exists once construction
 * returns. StrokeTextView is a nested text view that draws its own outline through a second,
 * hidden TextView.
 */
package app.gift.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.Dimens;
import unnamed.BackgroundDecorator;
import unnamed.TimeFormatter;
import kotlin.jvm.internal.Intrinsics;

public class DownloadProgressView extends ConstraintLayout {
    /**
     * Added first, so every later child draws on top of it.
     */
    public ImageView iconView;
    public ProgressBar progressBar;
    public AppCompatTextView percentText;

    /**
     * The outline half of the title: bold, FILL_AND_STROKE at Dimens.strokeWidth, in color cu. It
     * is centred on titleText's id and added before titleText, so the title's fill lands inside
     * the stroke.
     */
    public TextView strokeText;
    public TextView titleText;
    /**
     * Starts GONE and is shown only by its tick listener while time remains.
     */
    public Chronometer timer;

    public DownloadProgressView(Context context) {
        super(context);
        this.initLayout();
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initLayout();
    }

    public DownloadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initLayout();
    }

    /**
     * Draws outlined text by keeping a private overlay TextView in step with itself. The overlay
     * gets the same layout params, size, text, measure specs and bounds, and in onDraw it is
     * painted with a stroke before this view paints its normal fill on top.
     */
    public static class StrokeTextView extends AppCompatTextView {
        public TextView overlay;

        public StrokeTextView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            this.overlay = null;

            // Built from the same attrs and style, so it starts with the same text attributes as
            // this view.
            this.overlay = new TextView(context, attrs, defStyleAttr);
        }

        @Override
        public final void onDraw(Canvas canvas) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The overlay's paint and color are set on every draw, so changes made to the overlay
            // elsewhere do not persist. It must draw before super.onDraw; the other order would
            // cover the fill with the stroke.
            TextView overlay = this.overlay;
            Paint paint = overlay.getPaint();
            paint.setStrokeWidth(Dimens.strokeWidth);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            overlay.setTextColor(this.getResources().getColor(R.color.cu));
            overlay.setGravity(this.getGravity());
            overlay.draw(canvas);
            super.onDraw(canvas);
        }

        @Override
        public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            super.onLayout(changed, left, top, right, bottom);
            // The overlay gets the same bounds as this view, so both copies of the text line up.
            this.overlay.layout(left, top, right, bottom);
        }

        @Override
        public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            TextView overlay = this.overlay;
            CharSequence text = overlay.getText();
            // Text is copied to the overlay here, not in setText. When it differs, postInvalidate
            // redraws so the outline matches the new text.
            if(text == null || !text.equals(this.getText())) {
                overlay.setText(this.getText());
                this.postInvalidate();
            }

            // The overlay is measured with the same specs, so its size matches this view before
            // layout.
            overlay.measure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        public final void setLayoutParams(ViewGroup.LayoutParams params) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Both views get the same params, so they size alike.
            this.overlay.setLayoutParams(params);
            super.setLayoutParams(params);
        }

        @Override
        public final void setText(CharSequence text, BufferType type) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Not forwarded; the overlay takes the new text at the next onMeasure.
            super.setText(text, type);
        }

        @Override
        public final void setTextColor(int color) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Only the fill color changes; the overlay's color is forced to cu in onDraw.
            super.setTextColor(color);
        }

        @Override
        public final void setTextSize(int unit, float size) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Forwarded so the outline glyphs stay the same size as the filled ones.
            this.overlay.setTextSize(unit, size);
            super.setTextSize(unit, size);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDetachedFromWindow();
    }

    /**
     * Builds and adds every child in order. The order of addView calls decides the drawing order,
     * and titleText must get its id before the constraints that refer to R.id.pg are added.
     */
    public final void initLayout() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.iconView = new ImageView(this.getContext());
        this.iconView.setImageResource(R.drawable.x0);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.addView(this.iconView, params);
        // The bar comes from the on layout file, so its style is defined there; the drawable x1
        // then replaces its progress drawable.
        this.progressBar = (ProgressBar) View.inflate(this.getContext(), R.layout.on, null);
        this.progressBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.x1));
        Drawable drawable = this.progressBar.getProgressDrawable();
        if(drawable != null) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            if(width <= 0 || height <= 0) {
                Rect bounds = drawable.getBounds();
                bounds.width();
                bounds.height();
            }
        }

        // With a max of 100, the progress value reads directly as a percent, matching the "0%"
        // label.
        this.progressBar.setMax(100);
        this.progressBar.setProgress(0);
        ConstraintLayout.LayoutParams progressParams = new ConstraintLayout.LayoutParams(Dimens.dp(40f), Dimens.progressHeight);
        progressParams.bottomMargin = Dimens.bottomSpacing;
        // 0 is ConstraintLayout's PARENT_ID, so the bar is pinned to the parent's bottom and end
        // edges.
        progressParams.bottomToBottom = 0;
        progressParams.setMarginEnd(Dimens.edgeSpacing);
        progressParams.endToEnd = 0;
        this.addView(this.progressBar, progressParams);
        this.percentText = new AppCompatTextView(this.getContext());
        this.percentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.33f);
        this.percentText.setGravity(Gravity.CENTER);
        this.percentText.setTextColor(RcApplication.getAppValue(R.color.dd));
        this.percentText.setText("0%");
        this.percentText.getPaint().setFakeBoldText(true);
        ConstraintLayout.LayoutParams percentParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Constraining all four sides to the bar centres the label over it.
        percentParams.bottomToBottom = this.progressBar.getId();
        percentParams.startToStart = this.progressBar.getId();
        percentParams.endToEnd = this.progressBar.getId();
        percentParams.topToTop = this.progressBar.getId();
        this.addView(this.percentText, percentParams);
        this.titleText = new TextView(this.getContext());
        this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f);
        this.titleText.setTextColor(RcApplication.getAppValue(R.color.hs));
        this.titleText.getPaint().setFakeBoldText(true);
        // The fixed id lets strokeText's constraints below refer to the title.
        this.titleText.setId(R.id.pg);
        this.strokeText = new TextView(this.getContext());
        this.strokeText.setTextColor(RcApplication.getAppValue(R.color.hs));
        this.strokeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f);
        this.strokeText.getPaint().setFakeBoldText(true);
        this.strokeText.getPaint().setStrokeWidth(Dimens.strokeWidth);
        this.strokeText.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        this.strokeText.setTextColor(this.getResources().getColor(R.color.cu));
        this.strokeText.setGravity(this.titleText.getGravity());
        params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // All four sides are tied to the title, so the outline is centred on it whatever the
        // title's size.
        params.startToStart = R.id.pg;
        params.endToEnd = R.id.pg;
        params.topToTop = R.id.pg;
        params.bottomToBottom = R.id.pg;
        this.addView(this.strokeText, params);
        params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title ends at the bar's start, labelSpacing away, and is vertically centred on the
        // bar.
        params.endToStart = this.progressBar.getId();
        params.topToTop = this.progressBar.getId();
        params.setMarginEnd(Dimens.labelSpacing);
        params.bottomToBottom = this.progressBar.getId();
        this.addView(this.titleText, params);
        this.timer = new Chronometer(this.getContext());
        this.timer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.67f);
        this.timer.setGravity(Gravity.CENTER);
        this.timer.setTextColor(RcApplication.getAppValue(R.color.hs));
        this.timer.setPaddingRelative(Dimens.edgeSpacing, 0, Dimens.edgeSpacing, 0);
        this.timer.getPaint().setFakeBoldText(true);
        this.timer.setVisibility(View.GONE);
        this.timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public final void onChronometerTick(Chronometer chronometer) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The base is read as an end time. The remaining time is positive while counting
                // down and is shown formatted with the timer visible (0 is VISIBLE); at zero or
                // below the timer is hidden again (8 is GONE).
                long remaining = chronometer.getBase() - SystemClock.elapsedRealtime();
                if(remaining <= 0) {
                    DownloadProgressView.this.timer.setVisibility(View.GONE);
                    return;
                }

                DownloadProgressView.this.timer.setVisibility(View.VISIBLE);
                DownloadProgressView.this.timer.setText(TimeFormatter.formatDuration(remaining));
            }
        });
        // The height is the same 13.33dp later passed to the border as its radius.
        ConstraintLayout.LayoutParams timerParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Dimens.dp(13.33f));
        // Pinned to the parent's top-end, 3dp down.
        timerParams.topToTop = 0;
        timerParams.endToEnd = 0;
        timerParams.setMarginEnd(Dimens.edgeSpacing);
        timerParams.topMargin = Dimens.dp(3f);
        Chronometer timerView = this.timer;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // BackgroundDecorator needs its view set first, which is why the timer is checked and
        // assigned before setColorWithRadiusAndStroke is called.
        Intrinsics.checkNotNull(timerView, "view");
        BackgroundDecorator border = new BackgroundDecorator();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        border.mView = timerView;
        // Fill color hq, a 13.33dp corner radius, and a 0.67dp stroke in color cu, the same color
        // as the text outlines.
        border.setColorWithRadiusAndStroke(RcApplication.getAppValue(R.color.hq), Dimens.dp(13.33f), Dimens.dp(0.67f), RcApplication.getAppValue(R.color.cu));
        this.addView(this.timer, timerParams);
    }
}
