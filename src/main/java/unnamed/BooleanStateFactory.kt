/*
 * Builds a new, empty Boolean MutableLiveData on each invoke or createState call, after rewriting
 * CallCounter.readCount.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import app.runtime.CallCounter

object BooleanStateFactory:()->MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return MutableLiveData<Boolean>()
    }
    fun createState()= invoke()
}
