/*
 * A no-argument function object whose single shared instance builds a new TaskListAdapter on every
 * call, and is passed to LazyKt.lazy so the fragment's adapter is made only on first use.
 */
package unnamed;

import app.runtime.CallCounter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdapterFactory extends Lambda implements Function0 {
    public static final AdapterFactory INSTANCE = new AdapterFactory();

    public AdapterFactory() {
        super(0);
    }

    public final TaskListAdapter create() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return new TaskListAdapter();
    }

    @Override
    public Object invoke() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return create();
    }
}
