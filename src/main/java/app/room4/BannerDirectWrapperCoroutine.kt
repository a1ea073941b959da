/*
 * Wraps BannerDirectFetchCoroutine for coroutine callers: the blocking fetch runs inside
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
 * Runs the direct fetch on Dispatchers.IO and turns anything thrown into an Error.
 */
internal class BannerDirectWrapperCoroutine(
    private val flag: Boolean,
    private val params: Map<String, Any>
)
{
    suspend fun suspendInvoke(): Result<*> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

        return try {
            withContext(Dispatchers.IO)
            {
                BannerDirectFetchCoroutine(flag, params).invokeSuspend()
            }
        }
        catch (e: Throwable)
        {
            // Catching Throwable also catches CancellationException, so a cancelled caller gets
            // Error(-1, string a5n) back instead of a propagated cancellation.
            Logger.d("BWU", e)

            Result.Error<Any>(-1, RcApplication.getStringById(R.string.a5n))
        }
    }
}
