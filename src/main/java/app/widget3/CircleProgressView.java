/*
 * Draws a circular progress ring: the constructor fills fields from styled attributes, onMeasure
 * sets the size, centre, outer radius and sweep gradient, and onDraw recomputes the percentage
 * from progress and max every frame. A frame has up to three layers: a ring of short dash arcs on
 * the outer radius, then a full-sweep background arc and a progress arc, then centred text showing
 * either the percentage or a fixed string. The reverse flag makes progress end at the end of the
 * sweep instead of starting at startAngle. onDraw relies on onMeasure having set radius, centre
 * and gradient.
 */
package app.widget3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import app.common.ReadTracker;

import com.ysl.talk.R;

/**
 * 类功能：环形进度条
 */

public class CircleProgressView extends View {
    /**
     * 起始角度，默认顶部
     */
    public int startAngle = 270;
    /**
     * 扫过角度，默认360
     */
    public int sweepAngle = 360;
    /**
     * 背景颜色
     */
    public int backgroundColor = 0xffc8c8c8;
    /**
     * 进度条颜色
     */
    public int progressColor = 0xff4feaac;
    /**
     * 是否使用渐变颜色
     */
    public boolean gradientEnabled = true;
    /**
     * 渐变颜色
     */
    public final int[] gradientColors = new int[]{0xff4feaac, 0xffa8dd51, 0xffe8d30f, 0xffa8dd51, 0xff4feaac};
    /**
     * 外层圆半径
     */
    public float radius;
    /**
     * 笔
     */
    public Paint mPaint;
    /**
     * 环宽
     */
    public float strokeWidth;
    /**
     * 背景与进度的间距
     */
    public float strokeOffset;
    /**
     * 文字画笔
     */
    public TextPaint mTextPaint;
    /**
     * 字体大小
     */
    public float textSize;
    /**
     * 间断个数
     */
    public int dashCount;
    /**
     * 弧间距
     */
    public int dashSpace = 5;
    /**
     * 弧的宽度
     */
    public int dashWidth = 1;
    /**
     * 最大进度
     */
    public int max = 100;
    /**
     * 当前进度
     */
    public int progress = 0;
    /**
     * 文字颜色
     */
    public int textColor = 0xff2c2b36;
    /**
     * 圆心y
     */
    public float centerY;
    /**
     * 圆心x
     */
    public float centerX;

    /**
     * 文字偏移
     */
    public float textOffsetX;
    /**
     * Added to the text baseline, while textPadX and textPadY below are subtracted from the text
     * position, so an equal offset and pad cancel out.
     */
    public float textOffsetY;
    public float textPadX;
    public float textPadY;
    /**
     * When null or empty at construction, showPercent becomes true and the percentage is drawn in
     * its place.
     */
    public String centerText;
    public boolean showText = true;
    /**
     * Set once in the constructor from centerText; assigning centerText later leaves it unchanged,
     * so while it stays true the percentage keeps being drawn instead.
     */
    public boolean showPercent  = true;
    public boolean showDashes = true;
    public boolean reverse = false;
    /**
     * Affects only the continuous arcs: the cap is set after the dashes are drawn and mPaint.reset
     * clears it at the start of the next frame, so dashes keep flat ends.
     */
    public boolean roundCap = true;

    /**
     * Whole percentage, truncated by the int cast: progress 2 of max 3 gives 66.
     */
    public int percent;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The loop below visits only attributes present in the XML, matched by raw styleable
        // index; absent ones keep the defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.hel_CircleProgressView);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Pixel defaults used when the attributes are absent: 12dp stroke, 30sp text and 10dp
        // strokeOffset, scaled by the display density.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, displayMetrics);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, displayMetrics);
        strokeOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics);
        int length = typedArray.getIndexCount();
        for (int i = 0; i < length; i++) {
            int index = typedArray.getIndex(i);
            if (index == 18) {
                strokeWidth = typedArray.getDimension(index, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, displayMetrics));
            } else if (index == 12) {
                backgroundColor = typedArray.getColor(index, 0xffc8c8c8);
            } else if (index == 14) {
                progressColor = typedArray.getColor(index, 0xff4feaac);
                // A solid progress colour from XML turns the gradient off, so the colour is not
                // hidden by the shader.
                gradientEnabled = false;
            } else if (index == 17) {
                startAngle = typedArray.getInt(index, 270);
            } else if (index == 19) {
                sweepAngle = typedArray.getInt(index, 360);
            } else if (index == 11) {
                max = typedArray.getInt(index, 100);
            } else if (index == 13) {
                progress = typedArray.getInt(index, 0);
            } else if (index == 3) {
                typedArray.getInt(index, 500);
            }else if (index== 8){
                centerText = typedArray.getString(index);
            } else if (index == 10) {
                textSize = typedArray.getDimension(index, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, displayMetrics));
            }else if (index == 9) {
                textColor = typedArray.getColor(index, 0xff2c2b36);
            }else if (index == 15) {
                showText = typedArray.getBoolean(index, showText);
            }else if (index == 16) {
                showDashes = typedArray.getBoolean(index, showDashes);
            } else if (index == 2) {
                strokeOffset = typedArray.getDimension(index, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics));
            } else if (index == 20) {
                dashSpace = typedArray.getInt(index, dashSpace);
            } else if (index == 0) {
                dashWidth = typedArray.getInt(index, dashWidth);
            }else if (index == 21) {
                reverse = typedArray.getBoolean(index, reverse);
            }else if (index == 1) {
                roundCap = typedArray.getBoolean(index, roundCap);
            } else if (index == 5) {
                textOffsetX = typedArray.getDimension(index, 0);
            }else if (index == 7) {
                textOffsetY = typedArray.getDimension(index, 0);
            }else if (index == 6) {
                textPadX = typedArray.getDimension(index,0);
            }else if (index == 4) {
                textPadY = typedArray.getDimension(index, 0);
            }

        }
        showPercent = TextUtils.isEmpty(centerText);
        typedArray.recycle();

        // Computed here and again on each draw, so later progress or max changes show. A max of zero
        // gives float infinity or NaN before the int cast.
        percent = (int) ((progress) * 100f / max);
        mPaint = new Paint();
        mTextPaint = new TextPaint();
        // Number of dashes that fit the sweep, each dashWidth degrees plus a dashSpace gap: 360 /
        // (1 + 5) = 60. Fixed here, so later changes to sweepAngle, dashWidth or dashSpace don't
        // change it.
        dashCount = (int) (1f * sweepAngle / (dashSpace + dashWidth));
    }

    /**
     * 获取模式和值
     * @param spec
     * @param maxSize
     */
    public static int measureDimension(int spec, int maxSize) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int result = maxSize;
        int specMode = MeasureSpec.getMode(spec);
        int specSize = MeasureSpec.getSize(spec);
        // UNSPECIFIED gives maxSize, AT_MOST the smaller of maxSize and the parent's limit,
        // EXACTLY the parent's size; e.g. AT_MOST 300 with maxSize 600 gives 300.
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = maxSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(maxSize, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
        int width = measureDimension(widthMeasureSpec, defaultSize);
        int height = measureDimension(heightMeasureSpec, defaultSize);
        // Centre of the padded content box, and a radius leaving half a stroke plus strokeOffset
        // inside its shorter side: width 200 with padding 10 left and 30 right gives centerX (10 +
        // 200 - 30) / 2 = 90; a 160 side with stroke 12 and offset 10 gives radius (160 - 12) / 2
        // - 10 = 64.
        centerX = (getPaddingLeft() + width - getPaddingRight()) / 2f;
        centerY = (getPaddingTop() + height - getPaddingBottom()) / 2f;

        //外层圆半径
        radius = (Math.min(width - getPaddingLeft() - getPaddingRight(), height - getPaddingTop() - getPaddingBottom()) - strokeWidth) / 2f - strokeOffset;

        //渐变色
        sweepGradient = new SweepGradient(centerX, centerY, gradientColors, null);

        setMeasuredDimension(width, height);
    }

    /**
     * Null until the first onMeasure; every draw checks for null and falls back to progressColor.
     */
    public SweepGradient sweepGradient;

    @Override
    public final void onDraw(Canvas canvas) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDraw(canvas);
        percent = (int) ((progress) * 100f / max);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        //设置画笔
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        //间断畫法
        if (showDashes) {
            //绘制进度区域(外层圆)
            float fancyR = radius * 2;
            float fancyL = centerX - radius;
            float fancyT = centerY - radius;
            RectF left = new RectF(fancyL, fancyT, fancyL + fancyR, fancyT + fancyR);
            // Dashes in the progress colour: 50 percent of 60 dashes gives 30; truncation rounds
            // down.
            int dashes = (int) (percent / 100f * dashCount);
            // Reverse first paints every dash in the background colour, whatever it is, then
            // repaints the progress dashes over them.
            if (reverse){
                for (int i = 0; i < dashCount; i++) {
                    mPaint.setShader(null);
                    mPaint.setColor(backgroundColor);
                    // Dash i starts i steps of dashWidth + dashSpace degrees after startAngle,
                    // e.g. i = 10 with 1 + 5 gives 270 + 60 = 330, and spans dashWidth degrees.
                    int start = startAngle + i * (dashWidth + dashSpace);
                    canvas.drawArc(left, start, dashWidth, false, mPaint);
                }
                // Draws the last dashes indices, ending at the end of the sweep.
                for (int i = dashCount - dashes; i < dashCount; i++) {
                    if (gradientEnabled&&sweepGradient != null){
                        mPaint.setShader(sweepGradient);
                    }else {
                        mPaint.setColor(progressColor);
                    }
                    int start = startAngle + i * (dashWidth + dashSpace);
                    canvas.drawArc(left, start, dashWidth, false, mPaint);
                }
            }else {
                for (int i = 0; i < dashCount; i++) {
                    if (i < dashes) {
                        if (gradientEnabled&&sweepGradient != null){
                            mPaint.setShader(sweepGradient);
                        }else {
                            mPaint.setColor(progressColor);
                        }
                        int start = startAngle + i * (dashWidth + dashSpace);
                        canvas.drawArc(left, start, dashWidth, false, mPaint);
                    } else {
                        // Unlike the reverse branch, a background colour of zero skips the
                        // unfilled dashes.
                        if (backgroundColor != 0) {
                            mPaint.setShader(null);
                            mPaint.setColor(backgroundColor);
                            int start = startAngle + i * (dashWidth + dashSpace);
                            canvas.drawArc(left, start, dashWidth, false, mPaint);
                        }
                    }
                }
            }
        }
        //绘制线条
        mPaint.setShader(null);
        if (roundCap){
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        }
        float lineR;
        // With dashes shown the continuous arcs sit inside them by strokeOffset plus a stroke:
        // radius 64, offset 10, stroke 12 gives 42.
        if (showDashes){
            lineR = radius - strokeOffset - strokeWidth;
        }else {
            lineR = radius;
        }

        float l = centerX - lineR;
        float t = centerY - lineR;
        float right = lineR * 2;
        RectF rectF = new RectF(l, t, l + right, t + right);

        if (backgroundColor != 0) {
            mPaint.setColor(backgroundColor);
            canvas.drawArc(rectF, startAngle, sweepAngle, false, mPaint);
        }

        if (gradientEnabled&&sweepGradient != null){
            mPaint.setShader(sweepGradient);
        }else {
            mPaint.setColor(progressColor);
        }
        // Example: ratio 0.25 with startAngle 270 and sweep 360 starts at 270 + 270 = 540 degrees,
        // the same as 180, and spans 90, ending at 270.
        if (reverse){
            // Reverse draws the progress arc so that it ends at the end of the sweep.
            canvas.drawArc(rectF, startAngle + sweepAngle * (1 - getProgressRatio()), sweepAngle * getProgressRatio(), false, mPaint);
        }else {
            // Progress arc length is sweepAngle times the unclamped ratio: 360 * 0.25 = 90
            // degrees.
            canvas.drawArc(rectF, startAngle, sweepAngle * getProgressRatio(), false, mPaint);
        }

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        //设置文字
        if (showText) {
            // The text paint is reset and rebuilt each frame, so changes to textSize or textColor
            // show on the next draw.
            mTextPaint.reset();
            mTextPaint.setAntiAlias(true);
            mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mTextPaint.setTextSize(textSize);
            mTextPaint.setColor(textColor);
            mTextPaint.setTextAlign(Paint.Align.CENTER);

            //文本度量
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            float height = metrics.bottom - metrics.top;
            //文字中心点绘制
            float x = getWidth() / 2+ textOffsetX - textPadX;
            // Baseline that centres the font box vertically: height 200, font top -28 and bottom 8
            // give box 36, so y = 200 - 82 - 8 = 110 and the box spans 82 to 118.
            float y = getHeight() - (getHeight() - height) / 2 - metrics.bottom + textOffsetY-textPadY;
            if (showPercent){
                String text = String.valueOf(percent) + "%";
                canvas.drawText(text, x, y, mTextPaint);
            }else {
                if (!TextUtils.isEmpty(centerText)){
                    canvas.drawText(centerText, x, y, mTextPaint);
                }
            }
        }
    }

    /**
     * 计算进度百分比
     * @return
     */
    public final float getProgressRatio() {
        // Not clamped: progress 150 of max 100 gives 1.5, sweeping the arc past sweepAngle.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.progress*1f/max;
    }

}
