/*
 * Runs one ranking fetch through LegacyFetchRankingRequest on Dispatchers.IO and returns its
 * Result to the suspending caller.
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

class LegacyFetchRankingDispatcher(
    private val useCache: Boolean,
    private val params: Map<String, Any>
) {
    suspend fun fetch(): Result<RankingData> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        return try {
            withContext(Dispatchers.IO) { LegacyFetchRankingRequest(useCache, params).execute() }
        } catch (e: Throwable) {
            Logger.d("BWU", e)
            Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
        }
    }
}
