/*
 * Asks the presenter to send a MemberLeaveNotifyCoroutine for a single member, which may be null.
 * Any exception from building or sending it is caught and dropped.
 */
package unnamed

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import app.common.ReadTracker
import kotlinx.coroutines.CoroutineScope

class MemberLeaveCoroutine(
    @JvmField val presenter: SendGiftViewModel,
    @JvmField val info: V2TIMGroupMemberInfo?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        try {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            presenter.sendResEvent(MemberLeaveNotifyCoroutine(info))
        } catch (e: Exception) {
        }
    }
}
