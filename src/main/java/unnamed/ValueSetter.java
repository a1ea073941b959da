/*
 * Kotlin two-argument lambda singleton that stores a PropertyValue into the StateHolder that
 * StateStore.of returns for a PropertyScope. It calls Notifier.dispatch only when the stored value
 * changes.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ValueSetter extends Lambda implements Function2 {
    public static final ValueSetter INSTANCE = new ValueSetter();

    public ValueSetter() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        PropertyScope t = (PropertyScope) o;
        PropertyValue p = (PropertyValue) o1;
        StateHolder holder = StateStore.of(t);
        // Identity comparison: an equal but distinct object still counts as a change and is
        // dispatched.
        if (p == holder.value) {
            return UnitResult.INSTANCE;
        }
        holder.value = p;
        Notifier.dispatch(holder, p);
        return UnitResult.INSTANCE;
    }
}
