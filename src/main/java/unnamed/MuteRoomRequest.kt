package unnamed

import kotlinx.coroutines.CoroutineScope
import app.core.RequestSigner
import app.room.muteSuspendCoroutine
import app.common.ReadTracker as CHU

class MuteRoomRequest(
    val host : SendGiftViewModel,
    val targetUid : Int,
    val op : Int
){
    suspend operator fun invoke(scope: CoroutineScope){
        // The read counter is stepped twice on invoke, once on create and once on entering the body.
        repeat(4) { CHU.readCount = (CHU.readCount / 13).inv() }
        // Room id is read before the request parameters are built.
        val i = host.roomId;
        CHU.readCount = (CHU.readCount / 13).inv()
        val o = ApiParams.buildActionParams("Action/RoomApi.mute")
        o["rid"] = i;
        o["op"] = op;
        o["touid"] = targetUid;
        // Sends rid, op and touid; the response is not inspected, and the following counter step
        // runs only after it returns.
        RequestSigner.plainRetrofit.run { muteSuspendCoroutine(true,
            o
        ) }
        // Stepped again when the body resumes after the request.
        CHU.readCount = (CHU.readCount / 13).inv()
    }
}
