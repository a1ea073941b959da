package app.gift

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.bottle.StringUtils

class HitCallGiftView(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : ConstraintLayout(context!!, attrs, defStyleAttr) {

    private var progressMarker: View? = null
    private var progressStartMargin = 0
    private var progressWidth = 0
    private var progressOffset = 0

    private fun updateProgressMarker() {
        val params = progressMarker!!.layoutParams as LayoutParams
        params.marginStart = progressStartMargin +
                (1.0 * progressWidth / 100 - progressOffset).toInt()
        progressMarker!!.layoutParams = params
    }

    /**
     * itemWidth carries over between calls, so one decoration should serve a single list whose
     * items share a width.
     */
    class ItemSpacingDecoration() : RecyclerView.ItemDecoration() {

        var itemWidth = 0
        val rtl: Boolean = StringUtils.isRtlLayout()

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Measures with UNSPECIFIED only while no width is known yet, so a cached itemWidth
            // avoids re-measuring unlaid-out views.
            if (view.measuredWidth <= 0 && itemWidth <= 0) {
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
            }
            if (view.measuredWidth > 0)
                itemWidth = view.measuredWidth
            val lp = view.layoutParams as RecyclerView.LayoutParams
            // Only the first four items get the side insets
            if (lp.a() < 4) {
                // The inset is the parent width minus two item widths, put on the left in RTL and
                // on the right otherwise; a 1080 px parent with 300 px items gives 480 px.
                val rtlSpecialLeft = if (rtl) {
                    parent.measuredWidth - itemWidth * 2
                } else 0
                val rtlSpecialRight = if (rtl) {
                    0
                } else {
                    parent.measuredWidth - itemWidth * 2
                }
                outRect.set(rtlSpecialLeft, 0, rtlSpecialRight, 0)
            }
        }
    }

    class ProgressLayoutListener(
        private val bar: ProgressBar,
        private val bvq: HitCallGiftView
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val progressWidth = bar.measuredWidth
            val progressOffset = if (bvq.progressMarker != null) bvq.progressMarker!!.measuredWidth else 0
            if (progressOffset > 0 && progressWidth > 0) {
                // Runs only once both the bar and the marker have a width; until then the listener
                // stays registered and retries on each layout pass.
                bar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                bvq.progressWidth = progressWidth
                bvq.progressOffset = progressOffset
                val params: ViewGroup.MarginLayoutParams = bar.layoutParams as ViewGroup.MarginLayoutParams
                // The bar's own start margin is the base that updateProgressMarker adds to.
                bvq.progressStartMargin = params.marginStart
                bvq.updateProgressMarker()
            }
        }
    }
}
