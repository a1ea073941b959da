/*
 * Chooses the toast text from the response: the record's message on HTTP success, otherwise the
 * generic R.string.rh text.
 */
package unnamed

import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import retrofit2.Response
import app.runtime.AppRuntime

class ShowRoomResponseMessageTask(
    private val response: Response<*>,
    private val holder: AtomicReference<RequestRecord?>
) : Runnable {

    override fun run() {
        val showStr: String? = if (response.isSuccessful) {
            // An empty holder or a missing message passes null to ToastUtils.
            holder.get()?.message  // 成功时显示服务端返回的错误信息
        } else {
            AppRuntime.getStringById(R.string.rh)  // 请求失败时的提示
        }
        ToastUtils.show(AppRuntime.getInstance(), showStr)
    }
}
