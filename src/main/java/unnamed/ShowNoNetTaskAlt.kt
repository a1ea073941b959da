/*
 * Runnable posted by fetchCountriesRequestAlt after a thrown error, toasting the generic failure
 * string.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime as DN

class ShowNoNetTaskAlt(logEntry: RequestRecord) : Runnable {

    override fun run() {
        ToastUtils.show(
            DN.getInstance(),
            DN.getStringById(R.string.ye)
        )
    }
}
