/*
 * Returns the activity's ViewModelStore on each call, so ViewModels created through it live as
 * long as the activity.
 */
package app.account.bind

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import app.runtime.CallCounter

class StoreProducer(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return activity.viewModelStore
    }
}
