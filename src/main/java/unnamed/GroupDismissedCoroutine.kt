/*
 * Reports error code 501 with an empty message to GroupManager for the presenter's group id,
 * ignoring the scope.
 */
package unnamed

import app.common.ReadTracker
import kotlinx.coroutines.CoroutineScope

class GroupDismissedCoroutine(
    @JvmField val presenter: SendGiftViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        GroupManager.getInstance().reportError(presenter.groupId, 501, "")
    }
}
