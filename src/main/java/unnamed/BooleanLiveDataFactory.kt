/*
 * Supplies a new, empty MutableLiveData<Boolean> each time it is invoked.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

object BooleanLiveDataFactory : Function0<MutableLiveData<Boolean>> {

    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
