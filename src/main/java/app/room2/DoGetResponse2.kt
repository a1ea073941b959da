/*
 * Same flow as DoGetResponse1: it runs DoGetResponseInner on the IO dispatcher and turns any
 * escaping Throwable into Result.Error(-1) with the no-network string. VipMedalPager uses this
 * variant outside production, passing false.
 */
package app.room2

import com.ysl.talk.R
import app.common.ReadTracker as CHU
import app.common.RcApplication as DN
import unnamed.CoroutineHelpers
import unnamed.DispatcherPool
import unnamed.Logger4
import unnamed.Result
import unnamed.TaskScope

class DoGetResponse2(private val isSuccessfulFlag: Boolean, private val map: Map<String, Any?>) : suspend (TaskScope) -> Result<*> {


    override suspend fun invoke(scope: TaskScope): Result<*> {
        CHU.readCount = (CHU.readCount / 13).inv()
        return try {
            CoroutineHelpers.switchContext(DispatcherPool.io, DoGetResponseInner(isSuccessfulFlag, map))
        } catch (th: Throwable) {
            Logger4.d("BWU", th)
            Result.Error(-1, DN.getStringById(R.string.hel_no_net))
        }
    }

}
