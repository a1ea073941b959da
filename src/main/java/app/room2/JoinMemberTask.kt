/*
 * Moves the blocking join request onto the IO dispatcher and gives it a single error shape for
 * failures that escape it.
 */
package app.room2

import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import unnamed.Result
import unnamed.Logger4
import kotlinx.coroutines.Dispatchers
/**
 * Runs JoinMemberRequest on the Dispatchers.IO context and turns any throwable other than cancellation into an error result.
 */
class JoinMemberTask(private val isProduction: Boolean, private val value: Map<String, Any?>) {

    suspend fun run(): Result<*> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        return try {
            withContext(Dispatchers.IO) {
                JoinMemberRequest(isProduction, value).invokeSuspend()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger4.d("BWU", e)
            // This uses the same -1 code and string as the catch-all in JoinMemberRequest, so
            // callers see one error shape wherever the failure happened.
            Result.Error<Any>(-1, RcApplication.getStringRes(R.string.a5n))
        }
    }

}
