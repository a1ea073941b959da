/*
 * Posts the R.string.ye toast after a Divide request throws. The record argument is not used.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime
import app.runtime.CallCounter

class DivideShowNetErrorToast(log: RequestRecord) : Runnable {

    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
    }
}
