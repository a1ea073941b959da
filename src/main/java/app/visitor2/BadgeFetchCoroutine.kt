package app.visitor2

import app.common.ReadTracker
import app.common.RcApplication

import com.ysl.talk.R

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

import unnamed.Logger4
import unnamed.MedalInfo2
import unnamed.Result
import kotlinx.coroutines.Dispatchers
/**
 * Moves the blocking call off the caller's dispatcher. Cancellation propagates; any other throwable that escapes is mapped to -1
 * with the no-network text.
 */
internal suspend fun badgeFetchCoroutine(prod: Boolean, params: Map<String, Any>): Result<MedalInfo2?> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    return try {
        withContext(Dispatchers.IO) {
            badgeResponseCoroutine(prod, params)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Logger4.d("BWU", e)
        Result.Error(-1, RcApplication.getStringById(R.string.hel_no_net))
    }
}
