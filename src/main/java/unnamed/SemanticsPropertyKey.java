/*
 * Typed key that names a property and holds the policy for merging two of its values. setValue
 * acts as a delegated-property setter, storing the value in thisRef under this key.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SemanticsPropertyKey<T> {
    public final String name;
    public final Function2<T, T, T> mergePolicy;

    public SemanticsPropertyKey(String name, Function2<? super T, ? super T, ? extends T> mergePolicy) {
        Intrinsics.checkNotNullParameter(mergePolicy, "mergePolicy");
        this.name = name;
        this.mergePolicy = (Function2<T, T, T>) mergePolicy;
    }

    public final void setValue(ValueSetter2 thisRef, Marker2<?> property, T value) {
        // A null thisRef or property throws before anything is stored.
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        thisRef.set(this, value);
    }

    @Override
    public final String toString() {
        return "SemanticsPropertyKey: " + this.name;
    }
}
