/*
 * Acts as a coroutine body that waits one second and then resumes a caller's cancellable
 * continuation with true, but only while both the launching scope and the continuation are still
 * active.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.runtime.CallCounter

/**
 * Resumes the waiting continuation after one second.
 */
class DelayedReplyCoroutine(
    private val continuation: CancellableContinuation<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // delay suspends without blocking a thread and throws if the scope is cancelled during the
        // wait, so the resume below never runs in that case.
        delay(1000L)
        if (scope.isActive) {
            if (continuation.isActive) {
                if (continuation !is CancellableContinuation<*>) {
                    throw Exception("Must use suspendCancellableCoroutine instead of suspendCoroutine")
                }
                try {
                    if (continuation.isActive) {
                        continuation.resumeWith(kotlin.Result.success(true))
                    }
                } catch (th: Throwable) {
                }
            }
        }
    }
}
