/*
 * An immutable State whose value is fixed at construction, with equality, hashing and text form
 * based on that value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.State;

public final class StaticValueHolder<T> implements State<T> {
    public final T value;
 
    public StaticValueHolder(T t) {
        this.value = t;
    }
 
    @Override
    public final T getValue() {
        return this.value;
    }
 
    @Override
    public final String toString() {
        return StringBuilders.finish(new StringBuilder("StaticValueHolder(value="), this.value, ')');
    }
 
    @Override
    public final int hashCode() {
        T t = this.value;
        // A null value hashes to 0, consistent with equals, where two null values are equal.
        return t == null ? 0 : t.hashCode();
    }
 
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StaticValueHolder)) {
            return false;
        }
        // The null-safe comparison means two holders of null compare equal.
        if (!Intrinsics.areEqual(this.value, ((StaticValueHolder<?>) obj).value)) {
            return false;
        }
        return true;
    }
}
