package unnamed

import com.ysl.talk.R
import unnamed.AppContext
import app.runtime.CallCounter

/**
 * Always toasts the generic error text; the holder argument is never read.
 */
class MyCollectErrorToastAlt(holder: RequestRecord) : Runnable {
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        ToastUtils.showToast(
            AppContext.getInstance(),
            AppContext.getStringById(R.string.ye)
        )
    }
}
