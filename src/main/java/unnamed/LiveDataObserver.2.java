/*
 * Adapts a Kotlin function into a change callback: each value passed to onChanged goes straight to
 * the function. Equality and hash code come from the wrapped function, so two adapters wrapping
 * equal functions compare equal and hash alike.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class LiveDataObserver implements ResultCallback3, FunctionAdapter {
    public final Function1 function;

    public LiveDataObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The other object must implement both interfaces; anything else is unequal even if it
        // wraps the same function.
        if (!(obj instanceof ResultCallback3)) {
            return false;
        }
        if (!(obj instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.function;
    }
}
