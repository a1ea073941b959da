/*
 * Draws its text with a linear gradient. The constructor reads up to three colors, an angle and a
 * reverse flag from styled attributes. onDraw turns the angle into start and end points inside the
 * text's content box and installs a new LinearGradient as the paint's shader before TextView2
 * draws. computeGradientPoints gets that box from computeCompoundPadding, which reads isRtl, and
 * onDraw refreshes isRtl just before it. The remaining overrides only update the shared
 * CallCounter.readCount and delegate to the superclass.
 */
package app.ui2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import app.badge.TextView2;

import app.runtime.CallCounter;

import unnamed.DimenUtils;
import unnamed.LayoutUtils;
import unnamed.MathUtils;
import unnamed.Styleables;

public class GradientTextView extends TextView2 {
    /**
     * In degrees; any value, including negatives or values past 360, is folded into [0, 360) by
     * computeGradientPoints.
     */
    public final float gradientAngle;
    /**
     * Two or three color stops, spaced evenly along the gradient; left null when hasGradient is
     * false.
     */
    public int[] gradientColors;
    /**
     * When set, the angle is negated in right-to-left layouts so that the gradient is mirrored.
     */
    public final boolean gradientReverse;
    public final boolean hasGradient;
    /**
     * Written by onDraw; it stays false until the first gradient draw, and computeCompoundPadding
     * sees that value if it is called earlier.
     */
    public boolean isRtl;

    public GradientTextView(Context context) {
        this(context, null);
    }

    /**
     * The absolute left and right drawables count only when neither a relative start nor a
     * relative end drawable is set. In RTL with relative drawables, slot 0 takes the end drawable
     * and slot 2 takes the start drawable. Top and bottom prefer the relative drawable and fall
     * back to the absolute one. Example: paddingStart 8, a start drawable 24 wide and drawable
     * padding 4 give slot 0 = 8 + 24 + 4 = 36.
     */
    private int[] computeCompoundPadding() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Drawable drawable;
        Drawable drawable2;
        Drawable drawable3 = null;
        Drawable[] compoundDrawablesRelative = getCompoundDrawablesRelative();
        Drawable[] compoundDrawables = getCompoundDrawables();
        if (this.isRtl) {
            if (compoundDrawablesRelative[0] == null && compoundDrawablesRelative[2] == null) {
                drawable = compoundDrawables[0];
                drawable2 = compoundDrawables[2];
            } else {
                drawable = compoundDrawablesRelative[2];
                drawable2 = compoundDrawablesRelative[0];
            }
        } else if (compoundDrawablesRelative[0] == null && compoundDrawablesRelative[2] == null) {
            drawable = compoundDrawables[0];
            drawable2 = compoundDrawables[2];
        } else {
            drawable = compoundDrawablesRelative[0];
            drawable2 = compoundDrawablesRelative[2];
        }
        if (compoundDrawablesRelative[1] != null) {
            drawable3 = compoundDrawablesRelative[1];
        } else if (compoundDrawables[1] != null) {
            drawable3 = compoundDrawables[1];
        }
        Drawable drawable4 = compoundDrawablesRelative[3] != null ? compoundDrawablesRelative[3] : compoundDrawables[3] != null ? compoundDrawables[3] : null;
        // Resulting array is start, top, end, bottom insets, each padding plus drawable size plus
        // drawable padding. The top and bottom insets use drawable height.
        int[] iArr = {DimenUtils.getPaddingStart(this), getPaddingTop(), DimenUtils.getPaddingEnd(this), getPaddingBottom()};
        int dimensionPixelSize = getCompoundDrawablePadding();
        if (drawable != null) {
            iArr[0] = iArr[0] + drawable.getMinimumWidth() + dimensionPixelSize;
        }
        if (drawable3 != null) {
            iArr[1] = iArr[1] + drawable3.getMinimumHeight() + dimensionPixelSize;
        }
        if (drawable2 != null) {
            iArr[2] = iArr[2] + drawable2.getMinimumWidth() + dimensionPixelSize;
        }
        if (drawable4 != null) {
            iArr[3] = iArr[3] + drawable4.getMinimumHeight() + dimensionPixelSize;
        }
        return iArr;
    }

    /**
     * Returns {x0, y0, x1, y1} in the content box, with its origin at 0,0 rather than at the
     * padded corner. The start point moves clockwise around the box edge, one 45-degree step per
     * corner or edge midpoint, and the end point is its reflection through the center. Example
     * with a 200 by 100 box: 0 gives (100, 0) to (100, 100), top to bottom; 90 gives (200, 50) to
     * (0, 50), right to left; 315 gives (0, 0) to (200, 100).
     */
    public float[] computeGradientPoints(float angle) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        float width2;
        float height2;
        float lerp;
        // Example: in Java, -90 % 360 is -90, so the next step raises it to 270.
        angle %= 360.0f;
        if (angle < 0.0f) {
            angle += 360.0f;
        }
        int[] iArrComputeCompoundPadding = computeCompoundPadding();
        int height3 = (getHeight() - iArrComputeCompoundPadding[3]) - iArrComputeCompoundPadding[1];
        int width3 = (getWidth() - iArrComputeCompoundPadding[2]) - iArrComputeCompoundPadding[0];
        if (angle >= 0.0f && angle <= 45.0f) {
            width2 = (width3 / 2.0f) + ((width3 / 2.0f) * (angle / 45.0f));
            lerp = 0.0f;
        } else if (angle <= 90.0f) {
            float f = width3;
            lerp = (height3 / 2.0f) * ((angle - 45.0f) / 45.0f);
            width2 = f;
        } else if (angle <= 135.0f) {
            width2 = width3;
            height2 = height3 / 2.0f;
            lerp = ((angle - 90.0f) / 45.0f) * height2 + height2;
        } else if (angle <= 180.0f) {
            width2 = MathUtils.lerp(1.0f, (angle - 135.0f) / 45.0f, width3 / 2.0f, width3 / 2.0f);
            lerp = height3;
        } else if (angle <= 225.0f) {
            width2 = (width3 / 2.0f) - ((angle - 180.0f) / 45.0f) * (width3 / 2.0f);
            lerp = height3;
        } else if (angle <= 270.0f) {
            width2 = 0.0f;
            lerp = height3 - ((height3 / 2.0f) * ((angle - 225.0f) / 45.0f));
        } else if (angle <= 315.0f) {
            width2 = 0.0f;
            height2 = height3 / 2.0f;
            lerp = height2 - (((angle - 270.0f) / 45.0f) * height2);
        } else {
            lerp = 0.0f;
            width2 = (width3 / 2.0f) * ((angle - 315.0f) / 45.0f);
        }
        return new float[]{width2, lerp, width3 - width2, height3 - lerp};
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indices into the styleable array: 4 is the first color, 1 the middle color, 2 the last
        // color, 0 the angle and 3 the reverse flag. A color read as 0 is treated as absent.
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attrs, Styleables.hel_GradientTextView);
        int color = typedArrayObtainStyledAttributes.getColor(4, 0);
        int color2 = typedArrayObtainStyledAttributes.getColor(1, 0);
        int color3 = typedArrayObtainStyledAttributes.getColor(2, 0);
        this.gradientAngle = typedArrayObtainStyledAttributes.getFloat(0, 0.0f);
        this.gradientReverse = typedArrayObtainStyledAttributes.getBoolean(3, false);
        typedArrayObtainStyledAttributes.recycle();
        // Any nonzero color turns the gradient on. When the middle color is 0, only the first and
        // last stops are used, so a first or last color of 0 still becomes a transparent stop.
        if (color != 0 || color2 != 0 || color3 != 0) {
            if (color2 != 0) {
                this.gradientColors = new int[]{color, color2, color3};
            } else {
                this.gradientColors = new int[]{color, color3};
            }
            this.hasGradient = true;
            return;
        }
        this.hasGradient = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (this.hasGradient) {
            // Read at each draw, once the layout direction is resolved.
            this.isRtl = LayoutUtils.getLayoutDirection(this) == 1;
            float f = this.gradientAngle;
            // Example: angle 90 with reverse in RTL becomes -90 and is normalized to 270, so the
            // gradient runs left to right instead of right to left.
            if (this.gradientReverse && this.isRtl) {
                f = -f;
            }
            float[] fArrComputeGradientPoints = computeGradientPoints(f);
            // A new shader is built on each draw so that it follows the current size, padding and
            // direction. Null positions spread the colors evenly, and CLAMP extends the end colors
            // past the two points.
            getPaint().setShader(new LinearGradient(fArrComputeGradientPoints[0], fArrComputeGradientPoints[1], fArrComputeGradientPoints[2], fArrComputeGradientPoints[3], this.gradientColors, null, Shader.TileMode.CLAMP));
        } else {
            // Clears any shader left on the paint, so plain text draws without a gradient.
            getPaint().setShader(null);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setCompoundDrawablePadding(int pad) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.setCompoundDrawablePadding(pad);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.setCompoundDrawablesRelative(start, top, end, bottom);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.setLayoutParams(params);
    }

    @Override
    public void setScaleX(float scaleX) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.setScaleX(scaleX);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.setText(text, type);
    }
}
