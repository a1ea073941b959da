/*
 * Bridges a Kotlin Function1 to a LiveData Observer: onChanged forwards each value unchanged to
 * the callback. Equality and hashing go through the wrapped function, so two CallbackObservers
 * around the same callback compare equal. LiveData uses that equality when it checks for an
 * already-added observer and in removeObserver.
 */
package unnamed;

import app.common.ReadTracker;
import androidx.lifecycle.Observer;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackObserver implements Observer, FunctionAdapter {

    public final Function1 callback;

    public CallbackObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.callback;
    }

    @Override
    public final void onChanged(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.callback.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Matches any Observer that is also a FunctionAdapter, not only this class. Delegates are
        // compared with Intrinsics.areEqual, which handles null.
        if (obj instanceof Observer && obj instanceof FunctionAdapter) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return getFunctionDelegate().hashCode();
    }
}
