package unnamed

import app.common.ReadTracker

/**
 * Callback taking a Boolean.
 */
class GroupSyncOnResult(
    @JvmField val presenter: SendGiftViewModel
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val r = result
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        if (r) {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            // The room info goes out only when the result is true and the presenter is still
            // joined.
            if (presenter.autoReconnect) {
                GroupManager.getInstance().onRoomInfo(presenter.groupState)
            }
        }
    }
}
