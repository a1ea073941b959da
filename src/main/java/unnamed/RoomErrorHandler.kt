package unnamed

import app.visitor.UserProfileActivity

/**
 * Where a user turns out to be in no room, shows that user's profile instead, as the room entry
 * points do.
 */
object RoomErrorHandler {
    fun handle(uid: Int) {
        MainThreadExecutor.postOrRun {
            JumpUtils.getTopActivity()?.let { UserProfileActivity.openProfile(it, uid) }
        }
    }
}
