/*
 * Wraps a Kotlin Function1 as a ResultCallback3, so each onResult call passes its value straight
 * to the function, and exposes that function as its FunctionAdapter delegate. Equality and hash
 * code are both taken from the delegate, so two wrappers around the same function compare equal
 * and hash alike. Every method first rewrites the static ReadTracker.readCount.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

public final class FunctionObserver implements ResultCallback3, FunctionAdapter {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.function;
    }

    @Override
    public final void onResult(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return (obj instanceof ResultCallback3) && (obj instanceof FunctionAdapter) ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return getFunctionDelegate().hashCode();
    }
}
