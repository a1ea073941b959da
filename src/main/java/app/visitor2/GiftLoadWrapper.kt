/*
 * Moves to the IO dispatcher and delegates to giftLoadDispatch with the same arguments, turning
 * any Throwable that escapes into Result.Error(-1) with the a5n string.
 */
package app.visitor2

import unnamed.Logger4
import app.common.RcApplication
import app.common.ReadTracker
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Result
import unnamed.GiftBundle

suspend fun giftLoadWrapper(
    isRetry: Boolean,
    params: Map<String, Any?>
): Result<GiftBundle> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    return try {
        withContext(Dispatchers.IO) {
            giftLoadDispatch(isRetry, params)
        }
    } catch (t: Throwable) {
        Logger4.d("BWU", t)
        Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
