/*
 * Suspends until quitGroup2 reports back through ExitByTimeOutResumeCallback, then clears the
 * controller's exitJob. If the wait is cancelled, a CancellationException is thrown and exitJob is
 * left as it was.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import app.runtime.CallCounter

class ExitByTimeOutCoroutine(private val controller: ImRoomController) : suspend (CoroutineScope) -> Unit {
   override suspend fun invoke(scope: CoroutineScope) {
      CallCounter.readCount = (CallCounter.readCount / 13).inv()
      suspendCancellableCoroutine<Boolean> { continuation ->
         controller.quitGroup2(ExitByTimeOutResumeCallback(continuation))
      }
      controller.exitJob = null
   }
}
