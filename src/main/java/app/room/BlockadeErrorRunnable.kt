/*
 * Shows a toast for a failed request when run on the main thread: the record's server message if
 * HTTP succeeded, otherwise string wf, and no message if the holder has no record.
 */
package app.room

import app.common.RcApplication
import com.ysl.talk.R
import retrofit2.Response
import unnamed.RequestRecord
import unnamed.ValueHolder
import unnamed.ToastUtil

internal class BlockadeErrorRunnable(
    private val response: Response<*>,
    private val requestRecord: ValueHolder<RequestRecord?>
) : Runnable {
    override fun run() {
        ToastUtil.show(
            RcApplication.getInstance(),
            if (response.isSuccessful) requestRecord.value?.message else RcApplication.getStringRes(
                R.string.wf
            )
        )
    }
}
