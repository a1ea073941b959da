/*
 * This Runnable is posted to the main thread when searchKRoomsPost throws after its request was
 * built; it shows the a5n string as a toast.
 */
package search

import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import unnamed.ToastUtil

class SearchKRoomsNetErrorToast : Runnable {
    override fun run() {
        // Divides the shared counter by 13 and inverts its bits; for example, 26 becomes 2, then
        // -3.
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(
            RcApplication.getInstance(),
            RcApplication.getStringById(R.string.a5n)
        )
    }
}
