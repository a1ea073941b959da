/*
 * Main-thread runnable, posted by the gift loader, that toasts the RequestRecord's server message
 * for an HTTP success or the wf string otherwise.
 */
package app.visitor2

import app.common.RcApplication
import app.common.ReadTracker
import com.ysl.talk.R
import retrofit2.Response
import unnamed.RequestRecord
import unnamed.ValueHolder
import unnamed.ToastUtil

class GiftSuccessTask(
    private val response: Response<*>,
    private val requestRecordValue: ValueHolder<RequestRecord?>
) : Runnable {

    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(
            RcApplication.getInstance(),
            if (response.isSuccessful) {
                // This is null if the holder has no record.
                requestRecordValue.value?.message
            } else {
                RcApplication.getStringRes(R.string.wf)
            }
        )
    }

}
