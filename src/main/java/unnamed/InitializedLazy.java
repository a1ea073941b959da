/*
 * Lazy value whose value is given at construction, so getValue returns it without computing
 * anything. toString prints the value, or "null" when it is null.
 */
package unnamed;

import java.io.Serializable;

public final class InitializedLazy<T> implements LazyValue<T>, Serializable {
    public final T value;

    public InitializedLazy(T value) {
        this.value = value;
    }

    @Override
    public final T getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
