package unnamed

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import app.common.ReadTracker

/**
 * Send result handler for a text message; both outcomes refresh the presenter, so the view is
 * redrawn whether or not the send went through.
 */
class SendTextCallback : V2TIMSendCallback<V2TIMMessage> {
    override fun onError(code: Int, msg: String?) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        SendGiftViewModel.markCall()
        Logger4.log("BRV", "sendText code:$code, msg:$msg")
    }

    override fun onProgress(progress: Int) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    }

    override fun onSuccess(result: V2TIMMessage?) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // The result is cast but not used; a non-message result would throw here before the
        // refresh.
        val message = result as V2TIMMessage?
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        SendGiftViewModel.markCall()
        Logger4.log("BRV", "sendText onSuccess")
    }
}
