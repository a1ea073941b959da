/*
 * Maps a nullable page state to the detail screen's state overlay, then sets the activity's page
 * mode. For states 1 and 2 it shows the overlay with a state message and blurs a snapshot of the
 * root view onto the background. State 2 selects page mode 2. Every other value, including null,
 * selects mode 1.
 */
package app.account.bind

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import app.runtime.AppRuntime
import app.runtime.CallCounter
import com.ysl.talk.R
import unnamed.ImageLoader
import unnamed.ImageOptions

class BlurHandler(private val activity: DetailActivity) : Function1<Int?, Unit> {
    override fun invoke(p1: Int?) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val pageState = p1
        val text: Int
        var show = false

        // State 0 picks the same text as state 2 but leaves show false, so nothing is displayed.
        // Null or any other value sets text to 0, which is also unused because show stays false.
        when {
            pageState != null && pageState == 0 -> {
                text = R.string.gk
            }
            pageState != null && pageState == 1 -> {
                text = R.string.gg
                show = true
            }
            pageState != null && pageState == 2 -> {
                text = R.string.gk
                show = true
            }
            else -> {
                text = 0
            }
        }

        if (show) {
            activity.viewBinding.stateLayout.visibility = View.VISIBLE
            activity.viewBinding.stateText.text = AppRuntime.getStringById(text)
            // Posting runs the capture after the current message, once the visibility change has
            // been handled, so the snapshot includes the overlay.
            activity.viewBinding.root.post { applyBlurBackground(activity) }
        } else {
            activity.viewBinding.stateLayout.visibility = View.GONE
        }

        // Example: p1 = 2 shows the overlay and sets mode 2, while p1 = 1 shows it but sets mode
        // 1.
        if (pageState != null && pageState == 2) {
            activity.setPageMode(2)
        } else {
            activity.setPageMode(1)
        }
    }

    private fun applyBlurBackground(outer: DetailActivity) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val blurBitmap: Bitmap? = outer.getBlurBitmap(outer.viewBinding.root)
        // A null snapshot leaves the blur background as it was.
        if (blurBitmap != null) {
            ImageLoader.getInstance().loadBitmap(
                blurBitmap,
                outer.viewBinding.blurBackground,
                ImageOptions.Builder()
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .blur(20, 2)
                    .build()
            )
        }
    }
}
