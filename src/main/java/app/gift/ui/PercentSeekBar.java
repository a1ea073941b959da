/*
 * Seek bar whose thumb is a rounded rectangle showing the current progress as a percentage.
 * initThumb, reached from every constructor, builds the text paint and sizes the thumb from it.
 * onDraw then paints the text over the thumb after the normal drawing.
 */
package app.gift.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.ReadTracker;

import androidx.core.content.ContextCompat;
import unnamed.Dimens;

public class PercentSeekBar extends AppCompatSeekBar {


    public Paint textPaint;


    public PercentSeekBar(Context context) {
        this(context, null);
    }

    public PercentSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initThumb();
    }


    public PercentSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initThumb();
    }

    public final void initThumb() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(this.getResources().getColor(R.color.d3));
        textPaint.setTextSize((float) Dimens.dp(10.0F));
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        // Height is the font's full top-to-bottom extent plus 2dp. Width is the measured width of
        // "100%" plus 4dp.
        int h = metrics.bottom - metrics.top + Dimens.dp(2.0F);
        int w = (int) textPaint.measureText("100%") + Dimens.dp(4.0F);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(this.getContext(), R.color.hs));
        drawable.setSize(w, h);
        drawable.setCornerRadius((float)Dimens.dp(5.0F));
        this.setThumb(drawable);
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDraw(canvas);
        canvas.save();
        Rect rect = this.getThumb().getBounds();
        Paint.FontMetrics metric = this.textPaint.getFontMetrics();
        // Baseline that centres the text vertically on the thumb. For example, top -10 and bottom
        // 3 give 13/2 - 3 = 3.5, so the baseline sits 3.5 px below the thumb's centre.
        float y = rect.centerY() + ((metric.bottom - metric.top) / 2.0F - metric.bottom);
        String percent = " %s%%";
        // Progress 42 gives " 42%", with a leading space from the format.
        percent = StringUtils.formatSafe(percent, String.valueOf(this.getProgress()));
        canvas.drawText(percent, rect.exactCenterX(), y, this.textPaint);
        canvas.restore();
    }

}
