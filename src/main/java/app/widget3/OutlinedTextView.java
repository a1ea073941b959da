/*
 * Text view that draws its text twice. A detached inner TextView, built from the same attributes,
 * paints a thick stroked copy in a fixed colour. The outer view then draws its normal text on top,
 * so the stroke shows as an outline. The inner view is kept in step by hand: text in onMeasure,
 * size in setTextSize, params and bounds in setLayoutParams and onLayout, and gravity in onDraw.
 */
package app.widget3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.ysl.talk.R;

import app.common.ReadTracker;

import unnamed.Dimens;

public class OutlinedTextView extends AppCompatTextView {
    public TextView innerTextView = null;

    public OutlinedTextView(Context context) {
        this(context, null);
    }

    public OutlinedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OutlinedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        innerTextView = new TextView(context, attrs, defStyleAttr);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Gives the inner view the same size, so its text wraps like the outer text.
        innerTextView.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CharSequence s = innerTextView.getText();
        // Copies the text only when it differs, so repeated measure passes do not reset the inner
        // view.
        if (s == null || !s.equals(getText())) {
            innerTextView.setText(getText());
            postInvalidate();
        }
        innerTextView.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void setLayoutParams(ViewGroup.LayoutParams params) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        innerTextView.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    @Override
    public final void setTextSize(int unit, float size) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        innerTextView.setTextSize(unit, size);
        super.setTextSize(unit, size);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TextView tv = innerTextView;
        Paint tp = tv.getPaint();
        // FILL_AND_STROKE with this width fattens each glyph of the inner copy. Because it is
        // drawn before super.onDraw, the normal text lands on top of it.
        tp.setStrokeWidth(Dimens.strokeWidth);
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tv.setTextColor(getResources().getColor(R.color.cu));
        tv.setGravity(getGravity());

        tv.draw(canvas);
        super.onDraw(canvas);
    }
}
