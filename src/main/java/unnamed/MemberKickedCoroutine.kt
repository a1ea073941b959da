/*
 * Asks the presenter to send one MemberLeaveNotifyCoroutine for each member in the list. A null
 * list sends nothing, and any exception ends the loop early and is dropped without notice.
 */
package unnamed

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import app.common.ReadTracker
import kotlinx.coroutines.CoroutineScope

class MemberKickedCoroutine(
    @JvmField val list: List<V2TIMGroupMemberInfo>?,
    @JvmField val presenter: SendGiftViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        try {
            list?.forEach { info ->
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                presenter.sendResEvent(MemberLeaveNotifyCoroutine(info))
            }
        } catch (e: Exception) {
        }
    }
}
