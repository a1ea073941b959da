/*
 * Reacts to web view events on the detail screen by hiding its progress view once loading finishes
 * or fails. Page start needs no action here, and page URLs go to the interface's default handling.
 */
package app.account.bind

import android.view.View
import app.runtime.CallCounter
import unnamed.WebViewListener

class WebCallback(private val activity: DetailActivity) : WebViewListener {
    override fun onPageUrl(url: String?) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        super.onPageUrl(url)
    }

    override fun onPageStarted() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
    }

    override fun hideProgress() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // INVISIBLE rather than GONE keeps the progress view's space in the layout.
        activity.viewBinding.progressView.visibility = View.INVISIBLE
    }

    override fun onError() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        activity.viewBinding.progressView.visibility = View.INVISIBLE
    }
}
