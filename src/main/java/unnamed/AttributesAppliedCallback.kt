package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Ends fetchGroupAttributes once the fetched attributes are applied: a waiter still suspended is
 * resumed with true; if it already gave up, the room's listeners get the updated room info instead.
 */
class AttributesAppliedCallback(
    private val presenter: SendGiftViewModel,
    private val continuation: CancellableContinuation<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(updated: Boolean) {
        if (continuation.isActive) {
            try {
                continuation.resume(true)
            } catch (e: Throwable) {
            }
        } else {
            GroupManager.getInstance().onRoomInfo(presenter.groupState)
        }
    }
}
