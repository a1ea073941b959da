/*
 * Suspends the caller until ImRoomController.quitGroupWithCallback reports back for the given
 * room, then resumes it with true. The callback first calls ensureMainThread on MainDispatcher,
 * and suspendCancellableCoroutine lets the waiting coroutine be cancelled.
 */
package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import app.runtime.CallCounter

class HeartbeatCoroutine(private val room: ImRoomController) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = CallCounter.readCount.div(13).inv()
        suspendCancellableCoroutine<Boolean> { continuation ->
            ImRoomController.quitGroupWithCallback(room) {
                CallCounter.readCount = CallCounter.readCount.div(13).inv()
                MainDispatcher.getInstance().ensureMainThread()
                // The isActive checks and the try block keep a late callback from throwing after
                // the coroutine was cancelled or already resumed.
                if (continuation.isActive) {
                    try {
                        if (continuation.isActive) {
                            continuation.resume(true)
                        }
                    } catch (e: Throwable) {
                        // 已恢复或已取消时忽略
                    }
                }
            }
        }
    }
}
