/*
 * Shows the toast that searchKRoomsPost queues. For a 2xx reply it shows the record's errMsg,
 * which the parser sets only on a non-zero status; otherwise it shows the generic wf string.
 */
package search

import com.ysl.talk.R
import retrofit2.Response
import app.common.RcApplication
import app.common.ReadTracker
import unnamed.RequestRecord
import unnamed.ToastUtil
import unnamed.ValueHolder

class SearchKRoomsResultToast(
    private val resp: Response<*>,
    private val recordRef: ValueHolder<RequestRecord?>
) : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val msg = if (resp.isSuccessful) {
            recordRef.value?.errMsg
        } else {
            RcApplication.getStringById(R.string.wf)
        }
        // If no record is tagged, msg is null when passed to ToastUtil.show.
        ToastUtil.show(RcApplication.getInstance(), msg)
    }
}
