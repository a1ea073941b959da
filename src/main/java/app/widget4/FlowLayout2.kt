/*
 * Arranges children left to right and wraps to a new row when the next child, with its horizontal
 * margins, no longer fits the width. onMeasure measures every child and takes its width from the
 * width spec. Unless the height spec is EXACTLY, it sizes its height by adding up rows. onLayout
 * then places the children from their measured sizes, so it depends on that measure pass having
 * run first. Every child must carry LinearLayout.LayoutParams, or the casts in both methods throw
 * ClassCastException.
 */
package app.widget4

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.common.ReadTracker

class FlowLayout2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val children = (0 until childCount).map { getChildAt(it) }
        var cl = 0
        var cb = 0
        var ct = 0
        for (view in children) {
            val p = view.layoutParams as LinearLayout.LayoutParams
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            // The check uses a strict greater-than, so a child that exactly fills the remaining
            // width stays on the row. Example with width 100 and children 40 wide with margins of
            // 5: the first child goes at left 5, the second at 55, and the third wraps, with cl
            // reset to -5, left 0, and cl 45 after it.
            if (view.measuredWidth + p.leftMargin + p.rightMargin > r - l - cl) {
                // start a new row below the previous one
                cl = -p.leftMargin
                ct = cb
                cb = 0
            }
            val left = p.leftMargin + cl
            val top = p.topMargin + ct
            view.layout(left, top, left + view.measuredWidth, top + view.measuredHeight)
            // Row height comes from the tallest child of the row, so the next row starts below
            // every child in it.
            if (cb < view.bottom + p.bottomMargin) {
                cb = view.bottom + p.bottomMargin
            }
            cl += view.measuredWidth + p.leftMargin + p.rightMargin
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val mode = View.MeasureSpec.getMode(heightMeasureSpec)
        val w = View.MeasureSpec.getSize(widthMeasureSpec)
        var h: Int
        // With AT_MOST or UNSPECIFIED the computed row total is used as the height without
        // clamping it to the spec size.
        if (mode == View.MeasureSpec.EXACTLY) {
            h = View.MeasureSpec.getSize(heightMeasureSpec)
        } else {
            val children = (0 until childCount).map { getChildAt(it) }
            h = 0
            // width still free in the current row
            var lw = w
            for (view in children) {
                val p = view.layoutParams as LinearLayout.LayoutParams
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                val rest: Int
                // Each row adds the height, with vertical margins, of the child that starts it;
                // the first row is counted once through h == 0.
                if (view.measuredWidth + p.leftMargin + p.rightMargin > lw) {
                    rest = w - view.measuredWidth
                    h += view.measuredHeight + p.topMargin + p.bottomMargin
                } else {
                    rest = lw - view.measuredWidth
                    if (h == 0) {
                        h = p.topMargin + p.bottomMargin + view.measuredHeight
                    }
                }
                // Example with w 100 and children 40 wide with margins of 5: lw goes 50, then 0,
                // then the third child wraps and lw becomes 50, giving h = 100.
                lw = rest - (p.leftMargin + p.rightMargin)
            }
            setMeasuredDimension(w, h)
            return
        }
        setMeasuredDimension(w, h)
    }
}
