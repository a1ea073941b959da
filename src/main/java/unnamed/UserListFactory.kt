/*
 * Supplies a new empty MutableLiveData for a nullable list of ranking items; calling the object as
 * a function returns the same as createUserList.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import app.runtime.CallCounter

object UserListFactory : () -> MutableLiveData<List<RankingItem2?>?> {
    fun createUserList(): MutableLiveData<List<RankingItem2?>?> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return MutableLiveData()
    }

    override fun invoke(): MutableLiveData<List<RankingItem2?>?> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return createUserList()
    }
}
