/*
 * Wraps BannerFetchCoroutine for suspending callers, running its blocking fetch inside
 * withContext(Dispatchers.IO) while the caller suspends.
 */
package app.room4

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import kotlinx.coroutines.withContext
import unnamed.Logger
import unnamed.Result
import kotlinx.coroutines.Dispatchers
/**
 * Moves the blocking fetch onto the Dispatchers.IO context and turns anything thrown into an Error.
 */
internal class BannerFetchWrapperCoroutine(
    private val flag: Boolean,
    private val params: Map<String, Any>
)
{
    suspend fun suspendInvoke(): Result<*> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

        return try {
            withContext(Dispatchers.IO)
            {
                BannerFetchCoroutine(flag, params).invokeSuspend()
            }
        }
        catch (e: Throwable)
        {
            // Because Throwable is caught, coroutine cancellation is also returned as Error(-1,
            // string a5n) rather than rethrown.
            Logger.d("BWU", e)

            Result.Error<Any>(-1, RcApplication.getStringById(R.string.a5n))
        }
    }
}
