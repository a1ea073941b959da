/*
 * Runs the blocking countryListRequest on Dispatchers.IO. Anything that escapes, including a
 * cancellation, is logged and mapped to Error(-1) with the a5n string, which is the same shape
 * countryListRequest returns for its own exceptions.
 */
package app.room4

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Logger4
import unnamed.Result

/**
 * Wraps countryListRequest in IO dispatcher with error handling.
 */
suspend fun countryPostCoroutine(
    isProduction: Boolean,
    params: Map<String, Any?>
): Result<*> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    return try {
        withContext(Dispatchers.IO) {
            countryListRequest(isProduction, params)
        }
    } catch (e: Throwable) {
        Logger4.d("BWU", e)
        Result.Error<Any>(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
