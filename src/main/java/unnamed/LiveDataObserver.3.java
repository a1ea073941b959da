/*
 * Observer that forwards each LiveData value to a Kotlin Function1 callback. Equality and hashing
 * go by the wrapped callback, so two wrappers around the same function count as the same observer.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class LiveDataObserver implements Observer, FunctionAdapter
{
    public final Function1 callback;
    
    public LiveDataObserver(final OwnerCallback function) {
        this.callback = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.callback;
    }
    
    @Override
    public final void onChanged(Object value) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.callback.invoke(value);
    }
    
    @Override
    public final boolean equals(final Object o) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The other object must be both an Observer and a FunctionAdapter. Their delegates are
        // then compared with areEqual.
        if (!(o instanceof Observer) || !(o instanceof FunctionAdapter)) {
            return false;
        }
        final FunctionAdapter other = (FunctionAdapter)o;
        return Intrinsics.areEqual(this.getFunctionDelegate(), other.getFunctionDelegate());
    }
    
    @Override
    public final int hashCode() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Uses the delegate's hash so that it agrees with equals.
        return this.getFunctionDelegate().hashCode();
    }

}
