/*
 * Posted to the main thread by coverRequestCoroutine. It shows the record's httpMsg when the HTTP
 * call succeeded (for example resCode 34567), or the wf string when it failed.
 */
package app.room2

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import kotlin.jvm.internal.Ref
import retrofit2.Response
import unnamed.RequestRecord
import unnamed.ToastUtil

internal class ShowCoverResultTask(private val response: Response<*>, private val holder: Ref.ObjectRef<*>) : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(RcApplication.getInstance(), if (response.isSuccessful) (holder.element as RequestRecord?)?.httpMsg else RcApplication.getStringRes(R.string.wf))
    }
}
