/*
 * Dismisses a SignInDialog when a boolean result arrives, then either refreshes the web home of
 * its WebViewActivity host or opens the task page from any other host.
 */
package unnamed

import android.content.Intent
import app.common.ReadTracker
import app.moment2.SignInDialog
import app.ui.WebViewActivity

class DismissResultHandler(
    private val dialog: SignInDialog,
) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        dialog.dismissAllowingStateLoss()
        // A WebViewActivity host refreshes its home whatever the result, while any other host
        // opens the task URL in a new WebViewActivity only when result is false.
        if (dialog.getActivity() is WebViewActivity) {
            val activity = dialog.getActivity() as WebViewActivity
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            val webFragment = activity.webFragment
            if (webFragment != null) {
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                webFragment.webContainer?.refreshHome()
            }
        } else if (!result) {
            val intent = Intent(dialog.getActivity(), WebViewActivity::class.java)
            intent.putExtra("base_webview_url", UrlConfig.taskUrl)
            JumpUtils.safeStartActivity(dialog.getActivity(), intent)
        }
    }
}
