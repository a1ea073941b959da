/*
 * Runs RideRequestBody's blocking call on the IO dispatcher and turns any throwable that escapes
 * it into Result.Error with code -1 and the generic failure string.
 */
package app.visitor2

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Logger4
import unnamed.Result

class RideRequest(private val first: Boolean, private val map: Map<String, Any>) {
    suspend operator fun invoke(): Result<Any> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        return try {
            // Dispatchers.IO keeps RideRequestBody's synchronous execute off the calling thread.
            withContext(Dispatchers.IO) {
                val request = RideRequestBody(first, map)
                request.invoke()
            }

        } catch (ex: Throwable) {
            Logger4.d("BWU", ex)
            return Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
        }
    }

}
