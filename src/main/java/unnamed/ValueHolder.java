/*
 * Mutable, serializable box around a single value of any type.
 */
package unnamed;

import java.io.Serializable;

public final class ValueHolder<T> implements Serializable {

    public T value;

    @Override
    public final String toString() {
        // A null value prints as the text "null" instead of throwing.
        return String.valueOf(this.value);
    }
}
