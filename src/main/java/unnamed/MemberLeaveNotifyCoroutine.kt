/*
 * Tells every listener registered with GroupManager that a member was removed, skipping null
 * listeners.
 */
package unnamed

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import app.common.ReadTracker
import kotlinx.coroutines.CoroutineScope

class MemberLeaveNotifyCoroutine(
    @JvmField val info: V2TIMGroupMemberInfo?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val manager = GroupManager.getInstance()
        // A null info or user ID gives 0, while a non-numeric ID makes toInt throw before any
        // listener is called.
        val userId = info?.getUserID()?.toInt() ?: 0
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        for (listener in manager.listeners) {
            listener?.onMemberRemoved(userId)
        }
    }
}
