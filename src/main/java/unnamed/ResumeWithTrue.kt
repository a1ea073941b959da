/*
 * Callback that resumes a suspended caller with true while it is still active. If the continuation
 * is no longer active, it instead dispatches the room's session on MainDispatcher. The Boolean
 * argument is ignored.
 */
package unnamed

import app.runtime.CallCounter

class ResumeWithTrue(private val continuation: ResumableContinuation<in Boolean>, private val room: ImRoomController) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        if (continuation.isActive) {
            val b = true
            if (continuation !is ResumableContinuation<*>) {
                throw Exception("Must use suspendCancellableCoroutine instead of suspendCoroutine")
            }
            try {
                // Activity is checked again just before resuming, and any throwable from
                // resumeWith is swallowed.
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(b))
                }
            } catch (e: Throwable) {
            }
        } else {
            MainDispatcher.getInstance().dispatch(room.getRoomSession())
        }
    }
}
