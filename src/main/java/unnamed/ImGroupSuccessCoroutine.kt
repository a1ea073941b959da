/*
 * Refreshes the room's group attributes as the error-report path does. It then shows the room's
 * notice and announcement as system messages, each only when it is non-blank.
 */
package unnamed

import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import app.runtime.AppRuntime
import app.runtime.CallCounter

class ImGroupSuccessCoroutine(
    private val room: ImRoomController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        room.checkGroupAttributes()
        MainDispatcher.getInstance().updateRoomAttributes(room.roomId, JSONObject())
        val notice = room.roomSession.roomInfo.notice
        // Null or blank notices are skipped, so no empty system message appears.
        if (!notice.isNullOrBlank()) {
            MainDispatcher.getInstance().showSystemMessage(room.roomSession.roomInfo.notice)
        }
        val announcement = room.roomSession.roomInfo.announcement
        if (!announcement.isNullOrBlank()) {
            // The announcement is prefixed with the a46 string and a colon, giving label:text.
            MainDispatcher.getInstance().showSystemMessage(
                StringFormatter.format(
                    "%1\$s:%2\$s",
                    AppRuntime.getStringById(R.string.a46),
                    room.roomSession.roomInfo.announcement
                )
            )
        }
    }
}
