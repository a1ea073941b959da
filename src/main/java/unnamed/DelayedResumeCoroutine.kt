/*
 * Waits one second, then resumes the stored continuation with the Boolean true, but only if both
 * the calling scope and that continuation are still active. If either was cancelled during the
 * delay, nothing is resumed.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.runtime.CallCounter

class DelayedResumeCoroutine(
    private val continuation: CancellableContinuation<Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        run {
            delay(1000L)
            // Checking both flags after the delay keeps a cancelled caller from being resumed. Any
            // Throwable thrown by resumeWith, such as on an already-resumed continuation, is
            // caught by the empty catch.
            if (scope.isActive && continuation.isActive) {
                val result: Boolean = true //要传递的结果数据
                val target: Continuation<Any?> = continuation
                val value: Any = result
                if (target is CancellableContinuation) {
                    try {
                        if (target.isActive) target.resumeWith(kotlin.Result.success(value)) else Unit
                    } catch (e: Throwable) {
                    }
                } else throw Exception("Must use suspendCancellableCoroutine instead of suspendCoroutine")
            }
        }
    }
}
