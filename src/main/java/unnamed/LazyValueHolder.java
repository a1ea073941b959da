/*
 * Wraps a ValueLocal built from a required default factory and creates ValueBindings of a given
 * value, flagged true by asCached and false by asUncached.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class LazyValueHolder<T> extends ValueLocal<T> {
    public LazyValueHolder(ValueFactory<? extends T> defaultFactory) {
        super(defaultFactory, null);
        Intrinsics.checkNotNullParameter(defaultFactory, "defaultFactory");
    }

    public final ValueBinding<T> asCached(T t) {
        return new ValueBinding<>(this, t, true);
    }

    public final ValueBinding<T> asUncached(T t) {
        return new ValueBinding<>(this, t, false);
    }
}
