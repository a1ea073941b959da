package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime
import app.runtime.CallCounter

/**
 * Shows the "no network" message as a toast.
 */
class CountriesFetchNoNetToastB(
    logEntry: RequestRecord
) : Runnable {
    /**
     * The log entry passed in is never read, so the toast is always the fixed R.string.ye text.
     */
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
    }
}
