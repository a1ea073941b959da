/*
 * Pager that shows the current page larger than its neighbours. applyScale sets the size ratio and
 * enlarges the current page at once, onPageScrolled shrinks the leaving page and grows the next
 * one in step with the scroll, and onPageSelected returns the previously current page to normal
 * size. Item count, page lookup and size conversion come from the base class.
 */
package app.widget4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.common.ReadTracker;

import app.pager.PopupListener;

import unnamed.ColorLongFactory;

public class ScalePagerView extends PopupListener {
    /**
     * Last selected position, reset to normal size on the next selection.
     */
    public int currentPosition = 0;
    /**
     * Ratio of the selected page size to the normal page size; 1 turns the effect off.
     */
    public float scale = 1.0f;

    public ScalePagerView(Context context) {
        this(context, (AttributeSet) null);
    }

    public ScalePagerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ScalePagerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    // Shrinks the leaving page and grows the incoming page while scrolling
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int p = ColorLongFactory.wrapPosition(position, this.itemCount);
        if (this.scale != 1.0f) {
            View view = getPageView(p);
            if (view != null) {
                // Runs linearly from scale at offset 0 to 1 at offset 1; with scale 1.2 and offset
                // 0.25 it gives 1.2 - 0.2 × 0.25 = 1.15.
                float f = this.scale - ((this.scale - 1.0f) * positionOffset);
                if (f >= 0.0f) {
                    view.setScaleX(f);
                    view.setScaleY(f);
                }
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            int p2 = p + 1;
            // Only when a following page exists within the item count is it scaled.
            if (this.itemCount > p2) {
                View view2 = getPageView(p2);
                // Mirror of the first formula, 1 at offset 0 and scale at offset 1; at offset 0.25
                // with scale 1.2 it gives 1.05.
                float f2 = this.scale - ((this.scale - 1.0f) * (1.0f - positionOffset));
                if (view2 == null || f2 < 0.0f) {
                    return;
                }
                view2.setScaleX(f2);
                view2.setScaleY(f2);
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onPageSelected(position);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int i = this.itemCount;
        int i2 = this.currentPosition;
        // The stored position is reset only when it lies below the item count; the position saved
        // next is the raw one passed in.
        if (i > i2) {
            View view = getPageView(i2);
            if (view != null) {
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
            }
        }
        this.currentPosition = position;
    }

    /**
     * f is the selected size and f2 the normal size, both passed through convertSize.
     */
    public final void applyScale(float f, float f2) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        this.itemSize = convertSize(f2);
        refreshLayout();
        float selectedSize = convertSize(f);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The normal size is stored and laid out before the ratio is taken, so selected 60 and
        // normal 50 give 1.2.
        this.scale = selectedSize / this.itemSize;
        if (this.scale != 1.0f) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            int i = this.itemCount;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The current page gets the full scale immediately, without waiting for a scroll.
            if (i > toRealPosition(this.currentIndex)) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                View view = getPageView(toRealPosition(this.currentIndex));
                if (view != null) {
                    view.setScaleX(this.scale);
                    view.setScaleY(this.scale);
                }
            }
        }
    }
}
