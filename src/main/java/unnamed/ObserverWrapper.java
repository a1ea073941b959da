/*
 * Adapts a Kotlin one-argument function to a LiveData Observer: onChanged forwards each value to
 * the function and drops its result. Equality and hash code both come from the wrapped function,
 * so two wrappers around the same function are equal and hash alike.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import androidx.lifecycle.Observer;
import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverWrapper implements Observer, FunctionAdapter {

    public final Function1 function;

    public ObserverWrapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.function.invoke(obj);
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Any object that is both an Observer and a FunctionAdapter qualifies here, not only this
        // class, and it is compared by its delegate.
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Hashing the delegate keeps hashCode consistent with equals above.
        return getFunctionDelegate().hashCode();
    }
}
