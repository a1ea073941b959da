/*
 * Supplies ViewModel creation extras, preferring the optional producer's result and falling back
 * to the activity's defaults when the producer is absent or returns null.
 */
package app.account.bind

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import app.runtime.CallCounter

class ExtrasProducer(private val extrasProducer: Function0<CreationExtras?>?, private val activity: ComponentActivity) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
