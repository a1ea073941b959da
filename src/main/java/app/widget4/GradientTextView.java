/*
 * Draws its text with a linear gradient made from up to three colours read from XML attributes, at
 * an angle that can be mirrored for right-to-left layout. The constructor decides once whether a
 * gradient is used and fixes the colour array. Each onDraw then finds the text area by taking
 * padding and compound drawables off the view's size, maps the angle onto start and end points on
 * that area's border, and sets a new shader on the text paint before the superclass draws. Every
 * other override only updates ReadTracker.readCount and then calls the superclass.
 */
package app.widget4;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;
import java.util.WeakHashMap;

import app.common.ReadTracker;

import com.ysl.talk.R;
import unnamed.Dimens;
import unnamed.StateHelpers;
import androidx.core.view.ViewCompat;
import unnamed.LayoutDirectionUtils;

public class GradientTextView extends AppCompatTextView {

    /**
     * False only when all three colour attributes are 0; in that case onDraw clears the paint
     * shader and the text draws in its plain colour.
     */
    public final boolean hasGradient;
    /**
     * When true, the angle is negated while the layout is right to left.
     */
    public final boolean mirror;
    /**
     * Colours handed to LinearGradient with even spacing: two entries when the middle colour is 0,
     * otherwise three. Stays null when there is no gradient.
     */
    public int[] colors;
    /**
     * Gradient direction in degrees. Any value, including a negative one or one above 360, is
     * folded into 0 to 360 at draw time.
     */
    public final float angle;
    /**
     * Refreshed on every gradient draw from the view's resolved layout direction.
     */
    public boolean rtl;

    public GradientTextView(final Context context) {
        this(context, null);
    }

    public GradientTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.hel_GradientTextView);

        // Attribute indices are positions in R.styleable.hel_GradientTextView; a colour of 0
        // means not set.
        int startColor = a.getColor(4, 0);
        int middleColor = a.getColor(1, 0);
        int endColor = a.getColor(2, 0);
        angle = a.getFloat(0, 0.0f);
        mirror = a.getBoolean(3, false);
        a.recycle();

        if (startColor == 0 && middleColor == 0 && endColor == 0) {
            hasGradient = false;
        } else {
            // A zero start or end colour still stays in the array. For example, setting only start
            // and middle gives a gradient that ends at transparent (colour value 0).
            if (middleColor != 0) {
                colors = new int[]{startColor, middleColor, endColor};
            } else {
                colors = new int[]{startColor, endColor};
            }
            hasGradient = true;
        }
    }

    @Override
    public final void setCompoundDrawablePadding(int padding) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.setCompoundDrawablePadding(padding);
    }

    @Override
    public final void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public final void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.setCompoundDrawablesRelative(start, top, end, bottom);
    }

    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public final void onDraw(final Canvas canvas) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (hasGradient) {
            // Layout direction is read at each draw, once it is resolved; a value of 1 counts as
            // right to left.
            rtl = ViewCompat.getLayoutDirection(this) == 1;
            float currentAngle = angle;
            // Negating flips the direction across the vertical axis. For example, 45 becomes -45,
            // which is folded to 315 below, so the start moves from the top-right corner to the
            // top-left one.
            if (mirror && rtl) {
                currentAngle = -angle;
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            Drawable[] drawablesRel = getCompoundDrawablesRelative();
            Drawable[] drawablesAbs = getCompoundDrawables();

            Drawable drawableStart = null;
            Drawable drawableEnd = null;
            Drawable drawableTop = null;
            Drawable drawableBottom = null;

            // Relative drawables take priority when either start or end is set. In right-to-left
            // layout the relative end (index 2) sits on the left, so it becomes drawableStart,
            // which pads the left side.
            if (rtl) {
                if (drawablesRel[0] != null || drawablesRel[2] != null) {
                    drawableStart = drawablesRel[2];
                    drawableEnd = drawablesRel[0];
                } else {
                    drawableStart = drawablesAbs[0];
                    drawableEnd = drawablesAbs[2];
                }
            } else {
                if (drawablesRel[0] != null || drawablesRel[2] != null) {
                    drawableStart = drawablesRel[0];
                    drawableEnd = drawablesRel[2];
                } else {
                    // Without relative drawables, the absolute left and right ones are used as
                    // they are in either direction.
                    drawableStart = drawablesAbs[0];
                    drawableEnd = drawablesAbs[2];
                }
            }

            // Top and bottom take the relative entry first and fall back to the absolute one.
            if (drawablesRel[1] != null) {
                drawableTop = drawablesRel[1];
            } else {
                drawableTop = drawablesAbs[1];
            }

            if (drawablesRel[3] != null) {
                drawableBottom = drawablesRel[3];
            } else {
                drawableBottom = drawablesAbs[3];
            }


            // padding holds left, top, right and bottom in that order.
            int[] padding = new int[4];
            int cachedSize = Dimens.cachedSize;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            int cachedDirection = LayoutDirectionUtils.DEFAULT_DIRECTION;
            //paddingLeft
            if (LayoutDirectionUtils.LayoutDirectionHelper.getLayoutDirection(Locale.getDefault()) == 1) {
                padding[0] = (getPaddingEnd() != 0) ? getPaddingEnd() : getPaddingLeft();
            } else {
                padding[0] = (getPaddingStart() != 0) ? getPaddingStart() : getPaddingLeft();
            }
            //paddingTop
            padding[1] = getPaddingTop();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            //paddingRight
            if (LayoutDirectionUtils.LayoutDirectionHelper.getLayoutDirection(Locale.getDefault()) == 1) {
                padding[2] = (getPaddingStart() != 0) ? getPaddingStart() : getPaddingRight();
            } else {
                padding[2] = (getPaddingEnd() != 0) ? getPaddingEnd() : getPaddingRight();
            }
            //paddingBottom
            padding[3] = getPaddingBottom();
            int drawablePadding = getCompoundDrawablePadding();

            // make room for the compound drawables
            if (drawableStart != null) {
                // Each drawable's minimum width (top and bottom: height) plus the drawable padding
                // is added on its side so the gradient spans only the text area.
                padding[0] += drawablePadding + drawableStart.getMinimumWidth();
            }
            if (drawableTop != null) {
                padding[1] += drawablePadding + drawableTop.getMinimumHeight();
            }
            if (drawableEnd != null) {
                padding[2] += drawablePadding + drawableEnd.getMinimumWidth();
            }
            if (drawableBottom != null) {
                padding[3] += drawablePadding + drawableBottom.getMinimumHeight();
            }

            // These are the size of the area left for text after padding and drawables. The
            // gradient points below are measured from 0,0 within this size.
            int h = getHeight() - padding[3] - padding[1];
            int w = getWidth() - padding[2] - padding[0];

            // Java's % keeps the sign, so -90 stays -90 here and becomes 270 after the next step;
            // 405 gives 45.
            float theta = (currentAngle % 360);

            if (theta < 0) {
                theta = 360 + theta;
            }

            float x0;
            float y0;
            float x1;
            float y1;

            // Each 45-degree band moves the start point clockwise along the border: 0 is the top
            // middle, 45 the top-right corner, 90 the right middle, 135 the bottom-right corner,
            // 225 bottom-left, 270 the left middle and 315 top-left. For theta 30: x0 = w/2 +
            // (30/45)(w/2), about 0.83w, and y0 = 0.
            if (theta >= 0 && theta <= 45) {
                float x0Adjusted = w / 2f;
                x0 = x0Adjusted + (theta / 45f) * x0Adjusted;
                y0 = 0;
            } else if (theta <= 90) {
                float alpha = theta - 45;
                x0 = w;
                y0 = (h / 2f) * (alpha / 45f);
            } else if (theta <= 135) {
                float y0Adjusted = h / 2f;
                float alpha = theta - 90;
                x0 = w;
                y0 = y0Adjusted + (alpha / 45f) * y0Adjusted;
            } else if (theta <= 180) {
                float x0Adjusted = w / 2f;
                float alpha = theta - 135;
                // In this band x0 comes from StateHelpers.scaleAndOffset, given the band's
                // progress alpha/45 and half the width, while y0 stays on the bottom edge.
                x0 = StateHelpers.scaleAndOffset(1.0f, alpha / 45f, x0Adjusted, x0Adjusted);
                y0 = h;
            } else if (theta <= 225) {
                float x0Adjusted = w / 2f;
                float alpha = theta - 180;
                x0 = x0Adjusted - (alpha / 45f) * x0Adjusted;
                y0 = h;
            } else if (theta <= 270) {
                float alpha = theta - 225;
                x0 = 0;
                y0 = h - (h / 2f) * (alpha / 45f);
            } else if (theta <= 315) {
                float alpha = theta - 270;
                float y0Adjusted = h / 2f;
                x0 = 0;
                y0 = y0Adjusted - (alpha / 45f) * y0Adjusted;
            } else {
                float alpha = theta - 315;
                x0 = (w / 2f) * (alpha / 45f);
                y0 = 0;
            }

            // The end point is the start reflected through the centre, so the gradient line always
            // crosses the middle. At theta 270 it runs from (0, h/2) to (w, h/2).
            x1 = w - x0;
            y1 = h - y0;

            // Null positions spread the colours evenly, and CLAMP extends the end colours past the
            // line's ends. A new shader is built on every draw, so size or direction changes show
            // on the next draw.
            final Shader textShader = new LinearGradient(
                    x0,
                    y0,
                    x1,
                    y1,
                    colors,
                    null,
                    Shader.TileMode.CLAMP);

            getPaint().setShader(textShader);
        } else {
            // Clears any shader left on the text paint so the text uses its normal colour.
            getPaint().setShader(null);
        }
        super.onDraw(canvas);
    }

    @Override
    public final void setScaleX(float scale) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.setScaleX(scale);
    }

    @Override
    public final void setLayoutParams(ViewGroup.LayoutParams params) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.setLayoutParams(params);
    }

    @Override
    public final void setText(CharSequence text, TextView.BufferType type) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.setText(text, type);
    }
}
