/*
 * Joins a room in two stages: an HTTP join, run only while owner has no group id, then an IM group
 * join through V2TIMManager. The HTTP stage fills owner's room state, title, user overlay, timeout
 * and group id. A timer started on entry and the JSON report object are shared by both stages. The
 * HTTP stage records its timing and error code, and on failure the report is completed and logged
 * at once. Otherwise owner's listeners are registered and joinGroup gets a JoinRoomCallback
 * carrying the report, timer, room id and IM start time.
 */
import android.os.SystemClock
import unnamed.Result
import com.tencent.imsdk.v2.V2TIMManager
import app.common.RcApplication
import app.common.ReadTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import unnamed.ApiClient
import unnamed.ApiParams
import unnamed.Analytics
import unnamed.JoinRoomCallback
import unnamed.GroupManager
import unnamed.JoinRoomData
import unnamed.JoinRoomSuspendLambda
import unnamed.SendGiftViewModel
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import app.room.joinRoomCoroutine
import app.room.RoomUserInfo
import app.bottle.ReportManager
import app.bottle.StringUtils

suspend fun CoroutineScope.joinRoom(owner: SendGiftViewModel, roomId: Int, password: String?) {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    val timer = Ref.LongRef()
    timer.element = SystemClock.elapsedRealtime()
    val byteArrayOutputStream = JSONObject()
    // Starts true so that an owner that already has a group id goes straight to the IM join.
    var success = true
    var errorCode = 0

    val groupId = owner.groupId
    // The HTTP join only runs while no IM group id is known yet
    if (groupId.isNullOrEmpty()) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val params = ApiParams.buildActionParams("Action/RoomApi.joinRoom")
        params["rid"] = roomId
        // A null password is sent as an empty string.
        params["passwd"] = password ?: ""

        val httpClient = ApiClient.getService()
        val result = joinRoomCoroutine(true, params)

        when (result) {
            is Result.Success<*> -> {
                val joinRoomResponse = result.data as JoinRoomData
                // srcScorePk receives the room id returned by the server, while groupState.roomId
                // below keeps the requested id.
                owner.groupState.srcScorePk = joinRoomResponse.roomId

                val groupState = owner.groupState
                groupState.roomId = roomId

                // The server timeout is in seconds; for example timeoutSec 30 gives 30000 ms,
                // while 0 or a negative value falls back to 60000 ms.
                val tCount = if (joinRoomResponse.timeoutSec > 0) {
                    joinRoomResponse.timeoutSec * 1000L
                } else {
                    60000L
                }
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                owner.timeout = tCount

                val tip = joinRoomResponse.tip
                if (!tip.isNullOrBlank()) {
                    val safeStr = StringUtils.formatSafe(
                        RcApplication.getStringRes(com.ysl.talk.R.string.aig),
                        joinRoomResponse.tip
                    )
                    GroupManager.getInstance().postSystemMessage(safeStr)
                }
                owner.state.setTitle(joinRoomResponse.title ?: "")
                owner.state.setSubtitle(joinRoomResponse.subtitle ?: "")
                owner.state.setIcon(joinRoomResponse.icon ?: "")

                val userInfo = joinRoomResponse.userInfo
                if (userInfo != null) {
                    // The overlay is cached with the response's rookieGiftId, and a copy of the
                    // user info becomes roomDataSource.
                    val pkInfoModel = userInfo.toOverlay()
                    pkInfoModel.summary.rookieGiftId = joinRoomResponse.rookieGiftId

                    owner.cachePk(pkInfoModel)

                    val t = RoomUserInfo.copyOf(userInfo)
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    owner.roomDataSource = t
                }

                val roomWsAddrValue = joinRoomResponse.groupIdValue
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                // Setting groupId here is what lets the IM stage below run; a blank value makes it
                // return early.
                owner.groupId = roomWsAddrValue
                success = true
                errorCode = 0
            }
            is Result.Error -> {
                errorCode = result.errorCode
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                Analytics.onRequestFailed()
                // The failure is passed to owner.sendResEvent as a JoinRoomSuspendLambda holding
                // the room id and the error result.
                owner.sendResEvent(JoinRoomSuspendLambda(roomId, result, null) as suspend CoroutineScope.() -> Unit)
                success = false
            }
            else -> {
                // Any other result leaves success true, so the IM stage still runs if a group id
                // is present.
                errorCode = 0
            }
        }

        // The nested catches swallow JSON errors so that reporting never interrupts the join.
        try {
            val httpJson = JSONObject()
            byteArrayOutputStream.put("http", httpJson)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            try {
                val duration = elapsedRealtime - timer.element
                httpJson.put("times", duration)
                // Durations over 10 seconds are flagged; for example 12000 ms records timeout
                // true.
                httpJson.put("timeout", duration > 10000L)
                httpJson.put("errorCode", errorCode)

                // On HTTP failure the report is finished here with joinSuccess false and a zeroed
                // joinIm entry, then logged.
                if (!success) {
                    val joinJson = JSONObject()
                    byteArrayOutputStream.put("joinIm", joinJson)
                    val endTime = SystemClock.elapsedRealtime()
                    try {
                        byteArrayOutputStream.put("times", endTime - timer.element)
                        byteArrayOutputStream.put("joinSuccess", false)
                        byteArrayOutputStream.put("rid", roomId)
                        byteArrayOutputStream.put("uid", RcApplication.getInstance().uid)

                        joinJson.put("times", 0)
                        joinJson.put("timeout", false)
                        joinJson.put("errorCode", 0)
                        ReportManager.reportLog("sdk_login_report", byteArrayOutputStream.toString())
                    } catch (e: Exception) {
                    }
                }
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        }
    }
    // The IM stage is skipped if the HTTP join failed or the coroutine was cancelled.
    if (success && isActive) {
        val groupId2 = owner.groupId
        if (groupId2.isNullOrBlank()) {
            return
        }
        val startTime = SystemClock.elapsedRealtime()
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val iMSDKListener = owner.sdkListener
        V2TIMManager.getInstance().addIMSDKListener(iMSDKListener)
        val groupListener = owner.groupListener
        V2TIMManager.getInstance().addGroupListener(groupListener)
        val advancedMsgListener = owner.advancedMsgListener
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener)
        // startTime marks the start of the IM stage, while timer still holds the entry time; both
        // go to JoinRoomCallback.
        V2TIMManager.getInstance().joinGroup(owner.groupId, "", JoinRoomCallback(owner, byteArrayOutputStream, timer, roomId, startTime))
    }
}
