/*
 * Adapts the IM SDK's quit-group callback to a Boolean lambda. Each outcome is logged under
 * ImRoomController.TAG and then reported as false on error or true on success.
 */
package unnamed

import com.tencent.imsdk.v2.V2TIMCallback
import app.runtime.CallCounter

class QuitGroupCallback(
    private val callback: (Boolean) -> Unit
) : V2TIMCallback {
    override fun onError(code: Int, desc: String?) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        Logger.info(ImRoomController.TAG, "quitGroup code:$code, msg:$desc")
        callback.invoke(false)
    }

    override fun onSuccess() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        Logger.info(ImRoomController.TAG, "quitGroup onSuccess")
        callback.invoke(true)
    }
}
