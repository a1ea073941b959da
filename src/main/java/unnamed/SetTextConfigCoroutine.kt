package unnamed

import com.ysl.talk.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.runtime.AppRuntime
import app.runtime.CallCounter

class SetTextConfigCoroutine(
   private val silent: Boolean,
   private val params: Map<String, out Any?>
) : suspend (CoroutineScope) -> Result<Any> {
   override suspend fun invoke(scope: CoroutineScope): Result<Any> {
      CallCounter.readCount = (CallCounter.readCount / 13).inv()
      try {
         // Runs the post on the IO dispatcher; cancellation propagates, any other throwable is
         // turned into an ErrorResult with code -1 instead of propagating.
         return withContext(Dispatchers.IO, SetTextConfigPostRequest(silent, params))
      } catch (e: CancellationException) {
         throw e
      } catch (e: Throwable) {
         Logger.d("BWU", e)
         return Result.Error(-1, AppRuntime.getStringById(R.string.ye))
      }
   }
}
