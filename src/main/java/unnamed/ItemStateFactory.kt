package unnamed

import androidx.lifecycle.MutableLiveData
import app.runtime.CallCounter

/**
 * Each call returns a new, separate AudioFrame state holder.
 */
object ItemStateFactory:()->MutableLiveData<AudioFrame> {
    override fun invoke(): MutableLiveData<AudioFrame> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return MutableLiveData<AudioFrame>()
    }
    fun createState()= invoke()
}
