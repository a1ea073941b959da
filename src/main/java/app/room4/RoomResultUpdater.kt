/*
 * A main-thread runnable that updates the ReadTracker counter, then toasts the record's message or
 * a fixed string resource.
 */
package app.room4

import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import okhttp3.ResponseBody
import retrofit2.Response
import unnamed.RequestRecord
import unnamed.ToastUtil
import unnamed.ValueHolder

class RoomResultUpdater(
    private val response: Response<ResponseBody>,
    private val record: ValueHolder<RequestRecord?>
) : Runnable {

    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(
            RcApplication.getInstance(),
            if (response.isSuccessful) record.value?.message else RcApplication.getStringRes(R.string.wf)
        )
    }
}
