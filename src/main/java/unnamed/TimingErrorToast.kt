/*
 * Runnable that, after updating the shared counter, toasts the hel_no_net string on the
 * application instance.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime
import app.runtime.CallCounter

class TimingErrorToast(log: RequestRecord) : Runnable {

    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        ToastUtils.show(
            AppRuntime.getInstance(),
            AppRuntime.getStringById(R.string.hel_no_net)
        )
    }
}
