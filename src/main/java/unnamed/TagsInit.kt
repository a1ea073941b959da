package unnamed

import androidx.lifecycle.MutableLiveData
import app.runtime.CallCounter

/**
 * Creates an empty tags LiveData, and each call returns a new instance.
 */
object TagsInit : Function0<MutableLiveData<List<ListItem2>>> {
    override fun invoke(): MutableLiveData<List<ListItem2>> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return MutableLiveData<List<ListItem2>>()
    }
}
