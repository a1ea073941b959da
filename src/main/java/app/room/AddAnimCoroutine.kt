package app.room

import app.common.RcApplication
import com.ysl.talk.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Result
import unnamed.Logger4

/**
 * Returns a suspend lambda rather than suspending itself; the blocking request runs on the IO
 * dispatcher, and any escaping throwable other than cancellation becomes error -1.
 */
fun addAnimCoroutine(forceRefresh: Boolean, paramMap: Map<String, *>?) = suspend {
    try {
        withContext(Dispatchers.IO) {
            addAnimRequest(
                forceRefresh,
                paramMap
            )
        }
    } catch (throwable: Throwable) {
        if (throwable is CancellationException) throw throwable
        Logger4.d("BWU", throwable)
        Result.Error(
            -1,
            RcApplication.getStringRes(R.string.a5n)
        )
    }
}
