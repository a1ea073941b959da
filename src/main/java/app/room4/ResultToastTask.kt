/*
 * Main-thread toast for a finished response: a successful one shows the record's business message,
 * read at run time, and a failed one shows the wf string resource.
 */
package app.room4

import app.common.RcApplication
import unnamed.RequestRecord
import unnamed.ToastUtil
import unnamed.ValueHolder
import com.ysl.talk.R
import retrofit2.Response

class ResultToastTask(private val response: Response<*>, private val holder: ValueHolder<RequestRecord?>): Runnable {
    override fun run() {
        ToastUtil.show(
            RcApplication.getInstance(), if (response.isSuccessful) {
                holder.value?.getBizMessage();
            } else { RcApplication.getStringRes(R.string.wf) });
    }
}
