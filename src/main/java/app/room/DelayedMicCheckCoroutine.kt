/*
 * Waits one second, then resumes the given continuation with true, unless the calling scope or the
 * continuation was cancelled in the meantime.
 */
package app.room

import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun kotlinx.coroutines.CoroutineScope.delayedMicCheck(continuation: kotlinx.coroutines.CancellableContinuation<Boolean>) {
    app.common.ReadTracker.readCount = (app.common.ReadTracker.readCount / 13).inv()
    delay(1_000)
    if (isActive) {
        if (continuation.isActive) {
            try {
                if (continuation.isActive) continuation.resume(true)
            } catch (_: Throwable) {
            }
        }
    }
}
