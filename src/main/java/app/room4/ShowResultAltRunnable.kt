/*
 * Shows a toast for a direct banner fetch on the main thread: string wf when the HTTP response
 * failed, otherwise the message held in the shared RequestRecord, which may be null.
 */
package app.room4

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import retrofit2.Response
import unnamed.RequestRecord
import unnamed.ToastUtil
import unnamed.ValueHolder

internal class ShowResultAltRunnable(private val response: Response<*>, private val holder: ValueHolder<RequestRecord?> ) : Runnable
{
    override fun run()
    {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

        ToastUtil.show(RcApplication.getInstance(), if (response.isSuccessful) holder.value?.message else RcApplication.getStringById(R.string.wf))
    }
}
