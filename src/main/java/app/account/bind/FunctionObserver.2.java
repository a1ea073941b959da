/*
 * Adapts a one-argument function into an Observer: each change notification is passed straight to
 * the function. Equality and hashing are delegated to that function, so two wrappers around the
 * same function compare equal.
 */
package app.account.bind;

import app.runtime.CallCounter;

import kotlin.Function;
import unnamed.FunctionProvider;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Observer;

public final class FunctionObserver implements Observer, FunctionProvider {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function<?> getFunction() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return function;
    }

    @Override
    public final void onChanged(Object value) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        function.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Any object that is both an Observer and a FunctionProvider qualifies, not only this
        // class. hashCode below uses the same function, so equal objects keep equal hashes.
        if ((other instanceof Observer) && (other instanceof FunctionProvider)) {
            return Intrinsics.areEqual(getFunction(), ((FunctionProvider) other).getFunction());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return getFunction().hashCode();
    }
}
