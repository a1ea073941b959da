/*
 * Lays children left to right in rows and starts a new row when the next child would cross the end
 * padding. Items are separated by itemSpacing and rows by rowSpacing. onMeasure and onLayout
 * repeat the same wrapping arithmetic, so a change to one must be mirrored in the other or
 * children will land outside the measured height. Height is the sum of row heights, each the
 * tallest child in its row, plus the spacing between rows.
 */
package app.widget4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.common.ReadTracker;

import unnamed.UrlConfig;
import unnamed.Dimens;

public class FlowLayout extends ViewGroup {
    /**
     * 30 dp between rows and 20 dp between items; both are floats, so running positions are
     * truncated back to int after each addition.
     */
    public final float rowSpacing;
    public final float itemSpacing;

    public FlowLayout(Context context) {
        super(context);
        this.rowSpacing = Dimens.dpToPx(30.0f);
        this.itemSpacing = Dimens.dpToPx(20.0f);
    }

    public FlowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.rowSpacing = Dimens.dpToPx(30.0f);
        this.itemSpacing = Dimens.dpToPx(20.0f);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Available width is the layout's own width; the wrap test subtracts only the end padding,
        // while the start padding is the x where each row begins.
        int i5 = i3 - i;
        int paddingStart = getPaddingStart() + 0;
        int paddingTop = 0 + getPaddingTop();
        int paddingEnd = 0 + getPaddingEnd();
        int childCount = getChildCount();
        int i6 = paddingStart;
        int i7 = paddingTop;
        int i8 = 0;
        for (int i9 = 0; i9 < childCount; i9++) {
            View childAt = getChildAt(i9);
            // GONE children (8) take no space, here or in onMeasure.
            if (childAt.getVisibility() != View.GONE) {
                int measuredWidth = childAt.getMeasuredWidth();
                int measuredHeight = childAt.getMeasuredHeight();
                // The row height is taken after the wrap check, so a wrapped child only counts
                // toward the new row.
                if (i6 + measuredWidth + paddingEnd > i5) {
                    i6 = paddingStart;
                    // Example with spacing 30 px: a first row 50 px tall at top 0 moves the next
                    // row to 50 + 30 + 0 = 80.
                    i7 = (int) (((float) i8) + this.rowSpacing + ((float) i7));
                    i8 = measuredHeight;
                }
                i8 = Math.max(measuredHeight, i8);
                // Mirror horizontal positions for right-to-left layouts
                childAt.layout(UrlConfig.isFeatureEnabled() ? getMeasuredWidth() - (i6 + measuredWidth) : i6, i7, UrlConfig.isFeatureEnabled() ? getMeasuredWidth() - i6 : i6 + measuredWidth, i7 + measuredHeight);
                // Example with width 300, no padding and 20 px spacing: children 100 px wide sit
                // at x 0 and 120; the third would end at 340 and wraps.
                i6 = (int) (((float) measuredWidth) + this.itemSpacing + ((float) i6));
            }
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Under an UNSPECIFIED width the available width is 0, so every child fails the wrap test
        // and goes on its own row.
        int resolveSize = View.MeasureSpec.getMode(i) == View.MeasureSpec.UNSPECIFIED ? 0 : View.MeasureSpec.getSize(i);
        int paddingStart = getPaddingStart();
        int paddingTop = getPaddingTop();
        int paddingEnd = getPaddingEnd();
        int paddingBottom = getPaddingBottom();
        int childCount = getChildCount();
        int i4 = 0;
        int i3 = paddingStart;
        int i5 = paddingTop;
        for (int i6 = 0; i6 < childCount; i6++) {
            View childAt = getChildAt(i6);
            if (childAt.getVisibility() == View.GONE) {
                continue;
            }
            ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
            // Children are measured against the parent spec minus padding, so a MATCH_PARENT child
            // takes the full content width and fills a row alone.
            childAt.measure(getChildMeasureSpec(i, paddingStart + paddingEnd, layoutParams.width), getChildMeasureSpec(i2, paddingTop + paddingBottom, layoutParams.height));
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // A first child wider than the row also triggers a wrap, so it starts one rowSpacing
            // below the top padding above an empty row of height 0.
            if (i3 + measuredWidth + paddingEnd > resolveSize) {
                i5 = (int) (this.rowSpacing + ((float) i4) + ((float) i5));
                i4 = measuredHeight;
                i3 = paddingStart;
            }
            i4 = Math.max(measuredHeight, i4);
            i3 = (int) (((float) measuredWidth) + this.itemSpacing + ((float) i3));
        }
        // The measured width is the full available width, not the widest row; the height adds the
        // last row's height and bottom padding and is then fitted to the height spec.
        setMeasuredDimension(resolveSize, View.resolveSize(i5 + i4 + paddingBottom, i2));
    }
}
