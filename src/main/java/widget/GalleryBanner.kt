/*
 * Sets up a banner carousel so neighbouring pages stay partly visible. configurePages adds an
 * optional margin transformer and an optional scale transformer. It then turns the start and end
 * paddings, each with the margin added, into pixels. applyPagePadding puts that padding on the
 * pager's inner RecyclerView along its scroll axis and lets pages draw into it.
 */
package widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.youth.banner.Banner
import app.runtime.CallCounter
import unnamed.DimenUtils
import unnamed.RocketItem
import unnamed.ScalePageTransformer
import unnamed.eo

class GalleryBanner : Banner<RocketItem, eo> {
    constructor(context: Context) : super(context)
    constructor(context: Context, set: AttributeSet?) : super(context, set)
    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i)

    // Pads the inner RecyclerView so neighbouring pages stay partly visible.
    private fun applyPagePadding(leadPadding: Int, trailPadding: Int) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // The pager's first child is cast to RecyclerView, so this depends on that child's type;
        // the padding goes on it, not on the pager.
        val rv = viewPager2.getChildAt(0) as RecyclerView
        // Vertical pagers get top and bottom padding, keeping the pager's own left and right
        // padding; horizontal pagers get the reverse.
        if (viewPager2.orientation == ViewPager2.ORIENTATION_VERTICAL) {
            rv.setPadding(viewPager2.paddingLeft, leadPadding, viewPager2.paddingRight, trailPadding)
        } else {
            rv.setPadding(leadPadding, viewPager2.paddingTop, trailPadding, viewPager2.paddingBottom)
        }
        // Without this, pages would be clipped at the padding edge and neighbours would not show.
        rv.clipToPadding = false
    }

    /**
     * Returns this, so calls can be chained.
     */
    fun configurePages(
        startPadding: Int,
        endPadding: Int,
        pageMargin: Int,
        minScale: Float
    ): Banner<*, *> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()

        if (pageMargin > 0) {
            addPageTransformer(MarginPageTransformer(DimenUtils.dpToPx(pageMargin)))
        }
        // Only values strictly between 0 and 1 add scaling; 0 or 1.0 adds none.
        if (minScale < 1.0f && minScale > 0.0f) {
            addPageTransformer(ScalePageTransformer(minScale, true))
        }

        // With startPadding 20 and pageMargin 10, the padding is dpToPx(30); a startPadding of 0
        // gives 0 even when there is a margin.
        val leadPadding = if (startPadding > 0) DimenUtils.dpToPx(startPadding + pageMargin) else 0
        val trailPadding = if (endPadding > 0) DimenUtils.dpToPx(endPadding + pageMargin) else 0

        applyPagePadding(leadPadding, trailPadding)

        return this
    }
}
