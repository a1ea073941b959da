/*
 * Adapts a Kotlin Function1 to ResultCallback3, with onResult passing its argument straight to the
 * function. Equality and hashing both go through getFunctionDelegate, so two wrappers of the same
 * function compare equal and hashCode agrees with equals.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements ResultCallback3, FunctionAdapter {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean equals(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The other object must be both a ResultCallback3 and a FunctionAdapter with an equal
        // delegate, so a bare function never equals this wrapper.
        if (obj instanceof ResultCallback3 && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        int readCount = ReadTracker.readCount;
        ReadTracker.readCount = ~(readCount / 13);
        return this.function;
    }

    @Override
    public final int hashCode() {
        int readCount = ReadTracker.readCount;
        ReadTracker.readCount = ~(readCount / 13);
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onResult(Object p0) {
        int readCount = ReadTracker.readCount;
        ReadTracker.readCount = ~(readCount / 13);
        this.function.invoke(p0);
    }
}
