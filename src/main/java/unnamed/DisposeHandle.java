/*
 * Dispose callback that invokes whatever producer the shared holder contains at call time.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class DisposeHandle extends Lambda implements Producer {
    public final ValueHolder<Producer<Unit>> holder;

    public DisposeHandle(ValueHolder<Producer<Unit>> valueHolder) {
        super(0);
        this.holder = valueHolder;
    }

    public final Object invoke() {
        // The holder is read at call time: before attach it holds the listener remover, after
        // attach the producer from e.a.
        this.holder.value.invoke();

        return Unit.INSTANCE;
    }
}
