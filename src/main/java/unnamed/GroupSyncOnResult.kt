package unnamed

import app.common.ReadTracker

/**
 * Callback taking a Boolean; a non-Boolean result throws ClassCastException at the cast.
 */
class GroupSyncOnResult(
    @JvmField val presenter: SendGiftViewModel
) : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(result: Any?): Any {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val r = result as Boolean
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        if (r) {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            // The group is removed only when the result is true and the presenter is still
            // enabled.
            if (presenter.enabled) {
                GroupManager.getInstance().removeGroup(presenter.getCurrentGroup())
            }
        }
        return Unit
    }
}
