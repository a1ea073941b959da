package app.room2

import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Logger4
import unnamed.Result

internal suspend fun requestVipInfo(
    isProduction: Boolean,
    params: MutableMap<String, Any>,
): Result<*> {
    // 更新读取计数
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    try {
        // The blocking execute() in fetchVipInfo must not run on the caller's dispatcher, so it is
        // moved to IO.
        return withContext(Dispatchers.IO) {
            fetchVipInfo(isProduction, params)
        }
    } catch (e: Throwable) {
        // Catches what escapes fetchVipInfo, including cancellation, and converts it into a
        // Result.Error with code -1.
        Logger4.error("BWU", e)
        return Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
