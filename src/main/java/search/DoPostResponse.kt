/*
 * Runs postRecommendsBody on the IO dispatcher, because that function executes its HTTP call
 * blocking, and turns anything thrown on the way into a logged Result.Error with code -1 and the
 * a5n string.
 */
package search

import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.common.RcApplication
import app.common.ReadTracker
import unnamed.Logger4
import unnamed.Result

suspend fun doPostResponse(
    needAuth: Boolean,
    queryMap: Map<String, Any>
): Result<Any> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    return try {
        withContext(Dispatchers.IO) {
            postRecommendsBody(
                needAuth,
                queryMap
            )
        }
    } catch (e: Throwable) {
        Logger4.logError("BWU", e)
        Result.Error(-1, RcApplication.getStringById(R.string.a5n))
    }
}
