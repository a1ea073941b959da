/*
 * Builds the Action/RoomApi.joinMic parameter map from the room id and the constructor's position,
 * invite, mic type and target uid, then sends it with joinMicCoroutine.
 */
package unnamed

import app.common.ReadTracker
import app.core.RequestSigner
import app.room.joinMicCoroutine
import kotlinx.coroutines.CoroutineScope

class JoinMicRequest(
    val scope:CoroutineScope,
    private val room: SendGiftViewModel,
    private val pos:Int,
    private val invite: Int,
    private val joinMicType:Int,
    private val touid:Int,
){
    /***
     *
     * 上麦
     */
    public suspend fun joinMic(){
        // 更新共享的读取计数
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val rid = room.roomId
        // Repeats the divide-by-13-and-invert step on the already updated count: 26 becomes -3
        // after the first step, then 0 and finally -1.
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val params = ApiParams.buildActionParams("Action/RoomApi.joinMic")
        //房间id
        params["rid"] = rid

        params["pos"] = pos

        params["invite"] = invite

        params["micType"] = joinMicType

        params["touid"] = touid
        RequestSigner.plainRetrofit.run { joinMicCoroutine(true, params) }
    }
}
