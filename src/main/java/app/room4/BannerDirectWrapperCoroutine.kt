package app.room4

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import kotlinx.coroutines.withContext
import unnamed.Logger
import unnamed.Result
import unnamed.pn1

/**
 * Runs the direct fetch on pn1.b and turns anything thrown into an Error.
 */
internal class BannerDirectWrapperCoroutine(
    private val flag: Boolean,
    private val params: Map<String, String>
)
{
    suspend fun suspendInvoke(): Result<*> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

        return try {
            // Keeps the blocking execute() off the calling dispatcher.
            withContext(pn1.b)
            {
                BannerDirectFetchCoroutine(flag, params).invokeSuspend()
            }
        }
        catch (e: Throwable)
        {
            Logger.d("BWU", e)

            Result.Error(-1, RcApplication.getStringById(R.string.a5n))
        }
    }
}
