/*
 * Mutable, serializable box for one int whose text form is its decimal value.
 */
package unnamed;

import java.io.Serializable;

public final class IntHolder implements Serializable {
    public int value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
