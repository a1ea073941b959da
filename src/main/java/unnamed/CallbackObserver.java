package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.internal.FunctionBase;

/**
 * Adapts a function callback to an observer; equality and hash follow the wrapped callback, so two
 * wrappers of one callback count as the same observer.
 */
public final class CallbackObserver implements ResultCallback3, FunctionHolder {

    public final ValueFunction callback;

    public CallbackObserver(ValueFunction callback) {
        this.callback = callback;
    }

    @Override
    public final FunctionBase<?> getDelegate() {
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
        // Requires both interfaces on the other object; a plain observer never equals this
        // wrapper.
        if (obj instanceof ResultCallback3 && obj instanceof FunctionHolder) {
            return NullChecks.areEqual(getDelegate(), ((FunctionHolder) obj).getDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return getDelegate().hashCode();
    }
}
