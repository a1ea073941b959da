package unnamed

import androidx.lifecycle.MutableLiveData
import app.runtime.CallCounter

/**
 * Each call returns a new, separate ChatRoom state holder.
 */
object ItemStateFactory:()->MutableLiveData<ChatRoom> {
    override fun invoke(): MutableLiveData<ChatRoom> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return MutableLiveData<ChatRoom>()
    }
    fun createState()= invoke()
}
