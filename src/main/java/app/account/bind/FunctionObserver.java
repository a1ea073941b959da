/*
 * Wraps a one-argument Kotlin function as a LiveData Observer, passing each changed value to it
 * and dropping its result. Equality and hashing follow the wrapped function, so two wrappers
 * around the same function count as one observer.
 */
package app.account.bind;

import app.runtime.CallCounter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import androidx.lifecycle.Observer;

public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public FunctionObserver(Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "function");
        this.function = function1;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            // The other object must be both an Observer and a FunctionAdapter; a plain Observer is
            // never equal, whatever it does.
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return getFunctionDelegate().hashCode();
    }
}
