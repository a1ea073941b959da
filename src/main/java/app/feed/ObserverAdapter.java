/*
 * Wraps a Kotlin Function1 as a ResultCallback3, so a lambda can serve where that callback type is
 * expected; PostListActivity passes instances of it to LiveData.observe.
 */
package app.feed;

import app.common.ReadTracker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ResultCallback3;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

public final class ObserverAdapter implements ResultCallback3,
        FunctionAdapter {

    public final Function1 function;

    public ObserverAdapter(Function1 function) {
        super();
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return function;
    }

    @Override
    public final void onResult(Object value) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Forwards the value unchanged and discards whatever the function returns.
        function.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        boolean eq;
        // Any object that is both a ResultCallback3 and a FunctionAdapter is equal if it delegates
        // to an equal function, so two adapters around the same lambda compare equal. hashCode
        // uses that same delegate to stay consistent.
        if (other instanceof ResultCallback3 && other instanceof FunctionAdapter) {
            eq = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        } else {
            eq = false;
        }
        return eq;
    }


    @Override
    public final int hashCode() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.getFunctionDelegate().hashCode();
    }

}
