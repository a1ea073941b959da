/*
 * Builds invite-to-mic parameters from the room id, user id, mic index and mic type. It runs
 * InviteJoinMicPost in a child scope and discards its result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import app.runtime.CallCounter

class InviteJoinMicRequestCoroutine(
    private val room: ImRoomController,
    private val userId: Int,
    private val micIndex: Int,
    private val micType: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val map = ParamsBuilder.inviteJoinMicParams(room.roomId, userId, micIndex, micType)
        coroutineScope(InviteJoinMicPost(true, map))
    }
}
