/*
 * Runs rideLoadCoroutine with first and the params on the IO dispatcher and returns its value as
 * Result<Any>. Any throwable, including one from the cast, becomes Result.Error with code -1 and
 * the generic failure string.
 */
package app.visitor2

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Logger4
import unnamed.Result

class RideRequestFirst(private val first: Boolean, private val map: Map<String, Any>) {
    suspend operator fun invoke(): Result<Any> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        return try {
            withContext(Dispatchers.IO) {
                val request = rideLoadCoroutine(first, map) as Result<Any>
                request
            }

        } catch (ex: Throwable) {
            Logger4.d("BWU", ex)
            return Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
        }
    }
}
