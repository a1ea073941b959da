/*
 * Runs one ranking fetch off the caller's thread: fetch moves to Dispatchers.IO and hands the
 * blocking call to FetchRankingRequest, then returns the Result it produces.
 */
package app.room4

import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.common.ReadTracker
import app.common.RcApplication
import unnamed.Logger
import unnamed.RankingData
import unnamed.Result

class FetchRankingDispatcher(
    private val useCache: Boolean,
    private val params: Map<String, Any>
) {

    suspend fun fetch(): Result<RankingData> {
        // Sets the shared counter to the bitwise complement of its value divided by 13, for
        // example 26 becomes 2 and then -3.
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        return try {
            withContext(Dispatchers.IO) {
                FetchRankingRequest(useCache, params).execute()
            }
        } catch (e: Throwable) {
            Logger.d("BWU", e)
            Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
        }
    }
}
