package unnamed

import com.ysl.talk.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.runtime.AppRuntime as DN

/**
 * Moves the blocking call off the main thread and turns any thrown error other than cancellation into Result.Error(-1)
 * rather than crashing the caller.
 */
suspend fun fetchCountriesOnIo(loggedIn: Boolean, params: HashMap<String, Any>): Result<List<CountryGroup>> {
    return try {
        withContext(Dispatchers.IO) {
            fetchCountriesRequest(loggedIn, params)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Logger.d("BWU", e)
        Result.Error(-1, DN.getStringById(R.string.ye))
    }
}
