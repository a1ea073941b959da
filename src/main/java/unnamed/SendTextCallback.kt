package unnamed

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import app.room.RoomSignalListener
import org.json.JSONObject
import app.common.ReadTracker

/**
 * Send result handler for a text message: a sent line shows in the room's chat list.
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
        // A non-message result would throw here before the refresh.
        val message = result as V2TIMMessage?
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // The sent line joins the room's chat as received lines do; a mic face (type 2) is shown at the seat already.
        message?.customElem?.let { val type = JSONObject(it.description).optInt("type")
            if (type != 2) RoomSignalListener.handleTextMessage(type, String(it.data, Charsets.UTF_8)) }
        Logger4.log("BRV", "sendText onSuccess")
    }
}
