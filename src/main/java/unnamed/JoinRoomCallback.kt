/*
 * Handles the result of an IM group join for a room. A successful join, or error code 10013, sets
 * the view model to auto-reconnect and starts a refresh. It then queues, through sendResEvent, the
 * steps that fetch group attributes and notify GroupManager of the join. Any other error clears
 * groupId and reports a 502 failure instead. Both paths then add IM join timing, error code, total
 * elapsed time, success flag, room id and uid to the shared report object and send it as
 * "sdk_login_report".
 */
package unnamed

import android.os.SystemClock
import app.bottle.ReportManager
import com.tencent.imsdk.v2.V2TIMCallback
import com.ysl.talk.R
import org.json.JSONObject
import kotlin.jvm.internal.Ref
import app.common.ReadTracker
import app.common.RcApplication
import app.bottle.StringUtils

/**
 * The timer is read through its element when the report is built, so a value changed by the caller
 * after construction is the one used. startTime times only the IM join step.
 */
internal class JoinRoomCallback(
     private val room: SendGiftViewModel,
     private val report: JSONObject,
     private val timer: Ref.LongRef,
     private val roomId: Int,
     private val startTime: Long,
 ) : V2TIMCallback {

    override fun onError(code: Int, message: String) {
        val report = report
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        SendGiftViewModel.markCall()
        Logger4.debug(
            "BRV",
            "joinGroup code:" + code
                    + ", msg:" + message
        )
        val roomId = roomId
        // 10013 is handled like a successful join
        if (code == 10013) {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            // Setting autoReconnect here also makes the report's joinSuccess true, so code 10013
            // is logged with errorCode 10013 and joinSuccess true.
            room.autoReconnect = true
            SendGiftViewModel.launchRefresh(room)
            room.sendResEvent {
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                room.fetchGroupAttributes()
                GroupManager.getInstance().notifyJoined(roomId, JSONObject())
            }
        } else {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            // groupId is cleared before the failure is posted, so nothing queued later sees the
            // group as joined.
            room.groupId = ""
            room.sendResEvent {
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                // Listeners get the fixed code 502 and an empty message, not the SDK code, which
                // goes only into the report.
                GroupManager.getInstance().notifyJoinFailed(roomId, 502, "")
            }
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            Analytics.reportJoinFailure()
        }
        // Any exception while building or sending the report is swallowed, so reporting can never
        // undo or interrupt the join handling above.
        try {
            val imEntity = JSONObject()
            report.put("joinIm", imEntity)
            // Elapsed milliseconds of the IM join alone. For example, with startTime 1000 and
            // elapsedRealtime 1350, the value is 350.
            imEntity.put("times", SystemClock.elapsedRealtime() - startTime)
            imEntity.put("timeout", false)
            imEntity.put("errorCode", code)
            report.put(
                "times",
                SystemClock.elapsedRealtime() - timer.element
            )
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            // For codes other than 10013, this reports whatever autoReconnect already held,
            // because this method does not set it on that path.
            report.put("joinSuccess", room.autoReconnect)
            report.put("rid", roomId)
            report.put(
                "uid",
                RcApplication.getInstance().uid
            )
            ReportManager.reportLog("sdk_login_report", report.toString())
        } catch (e: Exception) {
        }
    }

    override fun onSuccess() {
        val report = report
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        room.autoReconnect = true
        SendGiftViewModel.launchRefresh(room)
        val roomId = roomId
        room.sendResEvent {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            room.fetchGroupAttributes()
            GroupManager.getInstance().notifyJoined(roomId, JSONObject())
            // The room notice is posted as a system message only when it is non-null and not
            // blank.
            val notice = room.groupState.getRoomInfo().getNotice()
            if (notice != null && !StringUtils.isBlank(notice)) {
                GroupManager.getInstance().postSystemMessage(
                    room.groupState.getRoomInfo().getNotice()
                )
            }
            val topic = room.groupState.getRoomInfo().getTalkTopic()
            if (topic != null && !StringUtils.isBlank(topic)) {
                // The topic is posted as "<label>:<topic>", where the label is the R.string.acd
                // resource.
                GroupManager.getInstance().postSystemMessage(
                    StringUtils.formatSafe(
                        "%1\$s:%2\$s",
                        RcApplication.getStringRes(R.string.acd),
                        room.groupState.getRoomInfo().getTalkTopic()
                    )
                )
            }
        }
        try {
            val imEntity = JSONObject()
            report.put("joinIm", imEntity)
            imEntity.put("times", SystemClock.elapsedRealtime() - startTime)
            imEntity.put("timeout", false)
            imEntity.put("errorCode", 0)
            report.put(
                "times",
                SystemClock.elapsedRealtime() - timer.element
            )
            // Always true here, unlike onError, which reads autoReconnect.
            report.put("joinSuccess", true)
            report.put("rid", roomId)
            report.put(
                "uid",
                RcApplication.getInstance().uid
            )
            ReportManager.reportLog("sdk_login_report", report.toString())
        } catch (e: Exception) {
        }
    }
}
