/*
 * A numeric edit text that turns off its native cursor, selection and background and instead draws
 * pinLength rounded boxes, filled with dots or digits as the user types. The constructors read the
 * styled attributes first and then call init, which creates the paints and the rect list that
 * onDraw rebuilds on each pass. onTextChanged keeps pinText no longer than pinLength. Once a
 * listener is set and every box is filled, it dismisses the PinDialog behind that listener and
 * passes the pin to a PinSubmitTask on BackgroundRunner, reached through the dialog's input
 * handler and result listener.
 */
package app.widget4;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;

import pinresult.PinResultListener;
import pinsubmit.PinSubmitter;
import app.common.ReadTracker;
import com.ysl.talk.R;
import unnamed.PinDialog;
import unnamed.PinInputHandler;
import unnamed.PinSubmitTask;
import unnamed.BackgroundRunner;

public class PinEditText extends AppCompatEditText {

    public final Context context;
    public int pinLength;
    public int paddingX;
    public int paddingY;
    public int borderWidth;
    public int cornerRadius;
    public int dotRadius;
    public int textSize;
    public int filledColor;
    public int borderColor;
    public int fillBackgroundColor;
    public int textColor;
    public int cursorColor;
    public boolean maskWithDots;
    public boolean showCursor;
    public Paint textPaint;
    public Paint borderPaint;
    public Paint fillPaint;
    public String pinText;
    public OnPinCompleteListener listener;
    /**
     * Box bounds from the last onDraw, one per box from left to right; the digit loop looks them
     * up by index.
     */
    public ArrayList<RectF> rects;

    public PinEditText(Context context) {
        super(context);
        this.context = context;
        readAttributes(null);
        init();
    }

    public PinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
        init();
    }

    public PinEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
        init();
    }



    public final void init() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        setTextColor(16777215);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        borderPaint = new Paint();
        fillPaint = new Paint();
        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        rects = new ArrayList<>();
        pinText = "";
        setBackgroundDrawable(null);
        setLongClickable(false);
        setTextIsSelectable(false);
        setCursorVisible(false);
    }

    public final void readAttributes(AttributeSet attrs) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // With a null attrs, as from the one-argument constructor, every value below falls back to
        // its default. Dimension defaults are converted from dp or sp to pixels for the current
        // display.
        TypedArray obtainAttrs = context.obtainStyledAttributes(attrs, R.styleable.hel_PwdEditText);
        if (obtainAttrs != null) {
            pinLength = obtainAttrs.getInt(10, 6);
            paddingX = obtainAttrs.getDimensionPixelSize(7, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
            paddingY = obtainAttrs.getDimensionPixelSize(7, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
            borderWidth = obtainAttrs.getDimensionPixelSize(8, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
            cornerRadius = obtainAttrs.getDimensionPixelSize(6, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
            dotRadius = obtainAttrs.getDimensionPixelSize(2, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics()));
            textSize = obtainAttrs.getDimensionPixelSize(11, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
            filledColor = obtainAttrs.getColor(1, -12267935);
            borderColor = obtainAttrs.getColor(3, -3092272);
            fillBackgroundColor = obtainAttrs.getColor(0, -921103);
            textColor = obtainAttrs.getColor(9, Color.DKGRAY);
            cursorColor = obtainAttrs.getColor(12, Color.DKGRAY);
            maskWithDots = obtainAttrs.getBoolean(4, true);
            showCursor = obtainAttrs.getBoolean(5, false);
            obtainAttrs.recycle();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDraw(canvas);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillBackgroundColor);
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        // Boxes are square and sized to fit both the height and an equal share of the width. Width
        // 600, height 120 and pinLength 6 give min(120, 100) = 100, so box i spans x from
        // i*100+paddingX to i*100+100-paddingX. pinLength must not be 0, or this integer division
        // throws.
        int rectSize = Math.min(getMeasuredHeight(), getMeasuredWidth() / pinLength);
        rects.clear();
        for (int i = 0; i < pinLength; i++) {
            // The test is >=, so with two digits entered, boxes 0, 1 and 2 take filledColor; box 2
            // is the one that would show the cursor.
            if (pinText.length() >= i) {
                borderPaint.setColor(filledColor);
            } else {
                borderPaint.setColor(borderColor);
            }
            RectF rect = new RectF(i * rectSize + paddingX, paddingY, i * rectSize + rectSize - paddingX, rectSize - paddingY);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
            rects.add(rect);
            // The cursor is a vertical line through the centre of the next empty box, reaching
            // rectSize/5 above and below its middle: with rectSize 100 it runs from y 30 to 70.
            // When every box is full, no box index equals pinText.length(), so no cursor is drawn.
            if (showCursor && i == pinText.length()) {
                Paint linePaint = new Paint();
                linePaint.setStrokeWidth(3);
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(cursorColor);
                canvas.drawLine(i * rectSize + rectSize / 2, rectSize / 2 - rectSize / 5, i * rectSize + rectSize / 2, rectSize / 2 + rectSize / 5, linePaint);
            }
        }

        // Relies on pinText never being longer than pinLength, which onTextChanged keeps, so rects
        // holds a box for every character.
        for (int i = 0; i < pinText.length(); i++) {
            if (maskWithDots) {
                canvas.drawCircle(rects.get(i).centerX(), rects.get(i).centerY(), dotRadius, textPaint);
            } else {
                String text = pinText.substring(i, i + 1);
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                // Centres the glyph box vertically. With font top -20 and bottom 5 the baseline is
                // centerY + 12.5 - 5, so glyphs span centerY-12.5 to centerY+12.5.
                float baseline = rects.get(i).centerY() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
                canvas.drawText(text, rects.get(i).centerX(), baseline, textPaint);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both the mode and the size are read from the height spec; the width is always taken from
        // the width spec as given.
        int widthMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int size = widthSize;
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                // The height wraps to one box. A width of 600 with pinLength 6 gives a height of
                // 100, matching the square boxes in onDraw.
                size = width / pinLength;
                break;
            case MeasureSpec.EXACTLY:
                size = MeasureSpec.getSize(heightMeasureSpec);
                break;
            // The height keeps the height spec's own size.
            case MeasureSpec.UNSPECIFIED:
                break;

        }
        setMeasuredDimension(width, size);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onTextChanged(s, start, before, count);
        // Fields are not yet set while the superclass constructor runs, so any call that arrives
        // before init assigns pinText is ignored.
        if (pinText == null) return;
        if (s.toString().length() <= pinLength)
            pinText = s.toString();
        else {
            // Too-long input is replaced by the previous pin. setText calls this method again with
            // the old, valid text, and the selection is then moved to its end.
            setText(pinText);
            setSelection(getText().toString().length());
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // The listener is expected to be a PinDialog; any other implementation fails the cast
        // below.
        if (listener != null) {
            String pin = pinText;
            PinDialog dialog = (PinDialog) listener;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            PinEditText editText = dialog.pinEditText;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Once every box is filled the dialog closes and the pin is handed on for submission
            if (editText.pinLength == pin.length()) {
                dialog.dismiss();
                PinDialog.OnInputListener inputListener = dialog.inputListener;
                if (inputListener != null) {
                    PinInputHandler handler = (PinInputHandler) inputListener;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    PinInputHandler.Listener handlerListener = handler.listener;
                    if (handlerListener != null) {
                        PinResultListener resultListener = (PinResultListener) handlerListener;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        PinSubmitter submitter = resultListener.submitter;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        BackgroundRunner.execute(new PinSubmitTask(submitter, pin));
                    }
                }
            }
        }
    }

    public interface OnPinCompleteListener {}
}
