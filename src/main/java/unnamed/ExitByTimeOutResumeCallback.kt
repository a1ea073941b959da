/*
 * Callback handed to quitGroup2: it notifies MainDispatcher with onQuitGroup, then resumes the
 * waiting exit coroutine with true.
 */
package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import app.runtime.CallCounter

class ExitByTimeOutResumeCallback(private val continuation: CancellableContinuation<Boolean>) : (Boolean) -> Unit {
   override fun invoke(success: Boolean) {
      CallCounter.readCount = (CallCounter.readCount / 13).inv()
      MainDispatcher.getInstance().onQuitGroup()
      // A continuation that is already cancelled is not resumed, and any throwable from resume is
      // caught so nothing is thrown back into the caller.
      if (continuation.isActive) {
         try {
            // the exit goes on whatever the quit result was
            if (continuation.isActive) {
               continuation.resume(true)
            }
         } catch (e: Throwable) {
         }
      }
   }
}
