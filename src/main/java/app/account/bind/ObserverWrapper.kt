/*
 * Adapts a Kotlin function to a LiveData Observer, forwarding each changed value straight to that
 * function.
 */
package app.account.bind

import androidx.lifecycle.Observer
import app.runtime.CallCounter
import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            return function
        }

    override fun onChanged(value: Any?) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        function.invoke(value)
    }

    /**
     * Equality holds when the other object is both an Observer and a FunctionAdapter wrapping the
     * same function, so one function wrapped twice counts as one observer. hashCode uses the
     * function to keep that contract.
     */
    override fun equals(other: Any?): Boolean {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val otherObserver = other as? Observer<*>
        val adapter = other as? FunctionAdapter
        return otherObserver != null && adapter != null && functionDelegate == adapter.functionDelegate
    }

    override fun hashCode(): Int {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return functionDelegate.hashCode()
    }
}
