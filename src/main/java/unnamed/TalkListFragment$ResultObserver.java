/*
 * Adapts a Kotlin Function1 into a ResultCallback3, passing each result straight to the wrapped
 * function. Equality and hashing go through the delegate, so two adapters wrapping equal functions
 * count as the same observer.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;

public final class TalkListFragment$ResultObserver implements ResultCallback3, FunctionAdapter {
    public final Function1 function;

    public TalkListFragment$ResultObserver(Function1 function1) {
        this.function = function1;
    }

    @Override // unnamed.FunctionAdapter
    public final Function<?> getFunctionDelegate() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.function;
    }

    @Override // unnamed.ResultCallback3
    public final void onResult(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The other object must be both a ResultCallback3 and a FunctionAdapter; any other object,
        // including null, is unequal.
        if ((obj instanceof ResultCallback3) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Hashes the delegate so that hashCode agrees with equals.
        return getFunctionDelegate().hashCode();
    }
}
