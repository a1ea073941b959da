/*
 * Runnable with the same toast choice as ShowFailureToast. It shows the RequestRecord's
 * serverMessage when the response succeeded at HTTP level and the wf string otherwise, with a null
 * message when the holder is empty.
 */
package app.room4

import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import retrofit2.Response
import unnamed.RequestRecord
import unnamed.ToastUtil
import unnamed.ValueHolder

class ShowFailureToast2 constructor(val response: Response<*>, val holder: ValueHolder<RequestRecord?>) :
    Runnable {
  override fun run() {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    var s = RcApplication.getInstance()
    var f: String?
    if (response.isSuccessful) {
      f = holder.value?.serverMessage
    } else {
      f = RcApplication.getStringRes(R.string.wf)
    }
    ToastUtil.show(s, f)
  }
}
