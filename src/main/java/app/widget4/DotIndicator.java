/*
 * Draws a horizontal, centred row of dot images that marks one position among itemCount items.
 * setItemCount rebuilds every child ImageView from scratch and puts the highlight on the first
 * dot, and selectItem then swaps the images on just the old and new children. setDrawables reloads
 * both images and rebuilds the row, so it also moves the highlight back to the first dot.
 */
package app.widget4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.Dimens;

public class DotIndicator extends LinearLayout {
    /**
     * Number of dots last requested; setDrawables replays it to rebuild the row with new images.
     */
    public int itemCount;
    /**
     * Pixel width and height forced on each dot when positive; at zero or below, dots wrap their
     * drawable. It is read only in setItemCount, so a change takes effect at the next rebuild.
     */
    public int itemSize;
    public Drawable selectedDrawable;
    public Drawable normalDrawable;
    /**
     * Child index that shows selectedDrawable; it may point past the last dot, in which case no
     * dot is highlighted.
     */
    public int selectedIndex;

    public DotIndicator(Context context) {
        this(context, null);
    }

    public DotIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        selectedDrawable = RcApplication.getInstance().getDrawable(R.drawable.ac4);
        normalDrawable = RcApplication.getInstance().getDrawable(R.drawable.aca);
        selectedIndex = 0;

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setItemCount(int count) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.itemCount = count;
        // Old dots are dropped before new ones are added, so repeated calls never stack rows; a
        // count of zero or less leaves the row empty.
        removeAllViews();
        selectedIndex = 0;
        for (int i = 0; i < count; i++) {
            ImageView img = new ImageView(getContext());
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Two dp on each side puts four dp between neighbouring dots, e.g. three dots sit 4 dp
            // apart with 2 dp at each outer edge.
            p.setMarginStart(Dimens.dp(2.0f));
            p.setMarginEnd(Dimens.dp(2.0f));

            img.setImageDrawable(selectedIndex == i ? selectedDrawable : normalDrawable);
            if (itemSize > 0) {
                p.width = itemSize;
                p.height = itemSize;
            }

            addView(img, p);
        }
    }

    public void selectItem(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // getChildAt returns null for an index outside the children, so an out-of-range old or new
        // index is skipped instead of failing, while selectedIndex still takes the new value.
        ImageView v = (ImageView) getChildAt(selectedIndex);
        if (v != null) {
            v.setImageDrawable(normalDrawable);
        }

        selectedIndex = i;

        v = (ImageView) getChildAt(i);
        if (v != null) {
            v.setImageDrawable(selectedDrawable);
        }

    }

    public void setIndicatorDrawables(int normal, int selected) { setDrawables(normal, selected); }

    public void setDrawables(int normal, int selected) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A resource id that fails to load leaves that state's drawable null, so the matching dots
        // show no image instead of the call throwing.
        try {
            this.selectedDrawable = RcApplication.getInstance().getDrawable(selected);
        } catch (Exception e) {
            this.selectedDrawable = null;
        }
        try {
            this.normalDrawable = RcApplication.getInstance().getDrawable(normal);
        } catch (Exception e) {
            this.normalDrawable = null;
        }

        // Rebuilding applies the new images to every dot and resets the highlight to index 0.
        setItemCount(itemCount);
    }

}
