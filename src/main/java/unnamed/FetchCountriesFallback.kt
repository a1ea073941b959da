/*
 * Runs fetchCountriesRequestAlt on Dispatchers.IO and turns any failure except cancellation into
 * Result.Error(-1) with a string resource.
 */
package unnamed

import com.ysl.talk.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.runtime.AppRuntime as DN

suspend fun fetchCountriesFallback(loggedIn: Boolean, params: HashMap<String, Any>): Result<List<CountryGroup>> {
    return try {
        withContext(Dispatchers.IO) {
            fetchCountriesRequestAlt(loggedIn, params)
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the caller's coroutine is not reported as an error.
        throw e
    } catch (e: Throwable) {
        Logger.d("BWU", e)
        Result.Error(-1, DN.getStringById(R.string.ye))
    }
}
