/*
 * Hands out the activity's default ViewModel factory, read again at each invocation rather than
 * captured when this object is built.
 */
package app.account.bind

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.runtime.CallCounter

class FactoryProducer(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return activity.defaultViewModelProviderFactory
    }
}
