/*
 * Adapts a Kotlin Function1 to the ResultCallback3 interface. onResult passes its argument to the
 * wrapped function. equals and hashCode both go through the function delegate, so two adapters
 * around equal functions compare equal and hash alike.
 */
package app.visitor;

import app.common.ReadTracker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ResultCallback3;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

public final class LiveDataObserver implements ResultCallback3, FunctionAdapter {
    public final Function1 function;

    public LiveDataObserver(Function1 function) {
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
        // Equal only to an object that is both a ResultCallback3 and a FunctionAdapter and whose
        // delegate equals this one's. Anything else, including null, gives false.
        return obj instanceof ResultCallback3 && (obj instanceof FunctionAdapter) ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return getFunctionDelegate().hashCode();
    }
}
