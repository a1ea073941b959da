/*
 * Extends the youth Banner so that neighbouring pages show at the edges. setPageStyle adds
 * optional margin and scale page transformers, converts the side widths it is given from dp to
 * pixels, and passes them to applyPadding. applyPadding pads the ViewPager2's inner RecyclerView
 * along the paging axis and turns off clipping to padding.
 */
package app.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;

import com.youth.banner.Banner;
import com.youth.banner.util.BannerUtils;

import unnamed.BannerItem;
import unnamed.BannerItemAdapter;
import unnamed.ScalePageTransformer;

public class MarginBanner extends Banner<BannerItem, BannerItemAdapter> {
    public MarginBanner(Context context) {
        super(context);
    }

    /**
     * Assumes the ViewPager2's first child is its RecyclerView. When orientation is 1 the padding
     * goes on top and bottom, otherwise on left and right; the other axis keeps the ViewPager2's
     * own padding.
     */
    private void applyPadding(int startPadding, int endPadding) {
        RecyclerView recyclerViewObj = (RecyclerView) this.getViewPager2().getChildAt(0);
        if (getViewPager2().getOrientation() == 1) {
            recyclerViewObj.setPadding(getViewPager2().getPaddingLeft(), startPadding, getViewPager2().getPaddingRight(), endPadding);
        } else {
            recyclerViewObj.setPadding(startPadding, getViewPager2().getPaddingTop(), endPadding, getViewPager2().getPaddingBottom());
        }
        // Without this, pages drawn into the padded strip would be clipped and the neighbours
        // would not show.
        recyclerViewObj.setClipToPadding(false);
    }

    // Pads the inner RecyclerView so that neighbouring pages stay partly visible
    public Banner setPageStyle(int startWidth, int endWidth, int pageMargin, float scale) {
        // A margin of 0 or less adds no margin transformer, but it is still added to the side
        // widths below.
        if (pageMargin > 0) {
            addPageTransformer(new MarginPageTransformer(BannerUtils.dp2px(pageMargin)));
        }
        // Scale counts only when strictly between 0 and 1: 0.85 adds a ScalePageTransformer, while
        // 1.0 or 0 adds none.
        if (scale < 1.0f && scale > 0.0f) {
            addPageTransformer(new ScalePageTransformer(scale));
        }
        int endPadding = 0;
        // Each side width includes the page margin before dp conversion: startWidth 20 with
        // pageMargin 10 pads by dp2px(30). A width of 0 or less gives no padding on that side.
        if (startWidth > 0) {
            startWidth = BannerUtils.dp2px(startWidth + pageMargin);
        } else {
            startWidth = 0;
        }
        if (endWidth > 0) {
            endPadding = BannerUtils.dp2px(endWidth + pageMargin);
        }
        applyPadding(startWidth, endPadding);
        return this;
    }

    public MarginBanner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MarginBanner(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
