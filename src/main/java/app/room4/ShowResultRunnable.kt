/*
 * Main-thread toast after a banner fetch: a failed HTTP response shows string wf; a successful one
 * shows the RequestRecord message from the shared holder, which is null without a record.
 */
package app.room4

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import retrofit2.Response
import unnamed.RequestRecord
import unnamed.ToastUtil
import unnamed.ValueHolder

internal class ShowResultRunnable(private val response: Response<*>, private val holder: ValueHolder<RequestRecord?> ) : Runnable
{
    override fun run()
    {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

        ToastUtil.show(RcApplication.getInstance(), if (response.isSuccessful) holder.value?.message else RcApplication.getStringById(R.string.wf))
    }
}
