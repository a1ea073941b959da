/*
 * Styles the buttons of a RadioGroup as one joined segmented control once inflation is done.
 * Colours, stroke width and corner radius come from resources, or from XML attributes with those
 * resources as fallback. Each child gets a text colour list for the pressed, checked and unchecked
 * states, plus a checked/unchecked background made of two stroked GradientDrawables whose corners
 * depend on its position, as chosen by CornerRadiusHelper. All children but the last get a
 * negative trailing margin of one stroke width so neighbouring borders overlap.
 */
package app.widget4;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.ysl.talk.R;

import app.common.ReadTracker;


public class SegmentedRadioGroup extends RadioGroup {
    /**
     * Boxed, but both constructors set it before the helper reads it.
     */
    public Float cornerRadius;
    public final CornerRadiusHelper cornerHelper;
    /**
     * Used to load the two background drawables for each child.
     */
    public final Resources resources;
    public int strokeColor;
    public int checkedColor;
    public int uncheckedColor;
    /**
     * Border width in pixels, also used as the overlap between neighbours.
     */
    public int strokeWidth;

    public SegmentedRadioGroup(final Context context) {
        super(context);
        resources = getResources();
        strokeColor = resources.getColor(R.color.i4);
        checkedColor = resources.getColor(R.color.h5);
        uncheckedColor = resources.getColor(R.color.gf);
        strokeWidth = (int) getResources().getDimension(R.dimen.fz);
        cornerRadius = getResources().getDimension(R.dimen.fy);
        cornerHelper = new CornerRadiusHelper(this.cornerRadius);
    }

    public SegmentedRadioGroup(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        resources = getResources();
        cornerRadius = getResources().getDimension(R.dimen.fy);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Reads the attributes with no default style, and each value falls back to a resource when
        // its attribute is absent.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.hel_SegmentedGroup, 0, 0);
        try {
            strokeWidth = (int) a.getDimension(0, getResources().getDimension(R.dimen.fz));
            cornerRadius = a.getDimension(2, getResources().getDimension(R.dimen.fy));
            strokeColor = a.getColor(3, getResources().getColor(R.color.i4));
            checkedColor = a.getColor(3, getResources().getColor(R.color.h5));
            uncheckedColor = a.getColor(3, getResources().getColor(R.color.gf));
        } finally {
            a.recycle();
        }
        cornerHelper = new CornerRadiusHelper(this.cornerRadius);
    }

    /**
     * Keeps six fixed radii arrays of 8 values each, in GradientDrawable's order of x,y pairs for
     * top-left, top-right, bottom-right and bottom-left. It returns the one that fits a child's
     * position.
     */
    public final class CornerRadiusHelper {
        public final float[] leftRadii;
        public final float[] rightRadii;
        public final float[] middleRadii;
        public final float[] singleRadii;
        public final float[] topRadii;
        public final float[] bottomRadii;
        public int lastChildCount;
        public int lastIndex;
        public float[] currentRadii;

        public CornerRadiusHelper(final float cornerRadius) {
            // Corners that meet a neighbour get 0.1 dp, which is nearly square, rather than the
            // full radius.
            final float blank = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.1f, getResources().getDisplayMetrics());
            // -1 makes sure the first getRadii call always computes.
            this.lastChildCount = -1;
            this.lastIndex = -1;
            this.leftRadii = new float[]{cornerRadius, cornerRadius, blank, blank, blank, blank, cornerRadius, cornerRadius};
            this.rightRadii = new float[]{blank, blank, cornerRadius, cornerRadius, cornerRadius, cornerRadius, blank, blank};
            this.middleRadii = new float[]{blank, blank, blank, blank, blank, blank, blank, blank};
            this.singleRadii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
            this.topRadii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, blank, blank, blank, blank};
            this.bottomRadii = new float[]{blank, blank, blank, blank, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        }

        /**
         * Recomputes only when the child count or index differs from the last call; otherwise it
         * returns the previous array. A lone child gets all corners rounded. In a horizontal group
         * of three, index 0 gets leftRadii, 2 gets rightRadii and 1 gets middleRadii. A view that
         * is not a child has index -1 and, with two or more children, gets the middle radii.
         */
        public final float[] getRadii(final View v) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            final int childCount = getChildCount();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            final int index = indexOfChild(v);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (lastChildCount != childCount || lastIndex != index) {
                this.lastChildCount = childCount;
                this.lastIndex = index;
                if (childCount == 1) {
                    this.currentRadii = singleRadii;
                } else if (index == 0) {
                    this.currentRadii = (getOrientation() == HORIZONTAL) ? leftRadii : topRadii;
                } else if (index == childCount - 1) {
                    this.currentRadii = (getOrientation() == HORIZONTAL) ? rightRadii : bottomRadii;
                } else {
                    this.currentRadii = middleRadii;
                }
            }
            // The returned array is the shared field, not a copy, and every child in that position
            // gets the same one.
            return this.currentRadii;
        }
    }


    @Override
    public final void onFinishInflate() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onFinishInflate();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // Styling happens only here, once after inflation.
        final int count = super.getChildCount();

        for (int i = 0; i < count; i++) {
            // Every child must be a Button, or the cast throws.
            final Button button = (Button) getChildAt(i);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // States are tried in order, so pressed wins over checked; the pressed colour is a
            // fixed value.
            final ColorStateList textColor = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_pressed},
                            new int[]{-android.R.attr.state_pressed, -android.R.attr.state_checked},
                            new int[]{-android.R.attr.state_pressed, android.R.attr.state_checked}
                    },
                    new int[]{
                            -7829368, uncheckedColor, checkedColor
                    }
            );
            button.setTextColor(textColor);


            // mutate gives each button its own drawable state, so the stroke and corners set below
            // do not change other users of these drawables. Both must be GradientDrawables, or the
            // casts below throw.
            final Drawable checkedShape = resources.getDrawable(R.drawable.a2o).mutate();
            final Drawable uncheckedShape = resources.getDrawable(R.drawable.a2q).mutate();

            ((GradientDrawable) checkedShape).setStroke(strokeWidth, strokeColor);
            ((GradientDrawable) uncheckedShape).setStroke(strokeWidth, strokeColor);

            ((GradientDrawable) checkedShape).setCornerRadii(cornerHelper.getRadii(button));
            ((GradientDrawable) uncheckedShape).setCornerRadii(cornerHelper.getRadii(button));


            // Each button is either checked or not, so exactly one of the two states always
            // matches.
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, uncheckedShape);
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkedShape);
            button.setBackground(stateListDrawable);

            // The last child keeps its layout params, so no negative margin extends past the
            // group's end.
            if (i == count - 1) {
                break;
            }

            final RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) button.getLayoutParams();
            // The fresh LayoutParams keeps width, height and weight but drops any margins set in
            // XML.
            final RadioGroup.LayoutParams updatedParams = new RadioGroup.LayoutParams(
                    params.width,
                    params.height,
                    params.weight);

            if (getOrientation() == HORIZONTAL) {
                // With a stroke width of 2, each button overlaps the next by 2 px, so their shared
                // border draws as one line.
                updatedParams.setMargins(0, 0, -strokeWidth, 0);
            } else {
                updatedParams.setMargins(0, 0, 0, -strokeWidth);
            }
            button.setLayoutParams(updatedParams);
        }
    }
}
