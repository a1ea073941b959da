/*
 * Value wrapper for an input type code: equality and hash use the code alone, and toString maps 1
 * and 2 to names.
 */
package unnamed;

public final class InputType {

    public final int type;

    public InputType(int type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof InputType && ((InputType) o).type == this.type;
    }

    @Override
    public final int hashCode() {
        return this.type;
    }

    @Override
    public final String toString() {
        // Any other code, such as 0, prints as "Error".
        return type == 1 ? "Touch" :
                type == 2 ? "Keyboard" :
                        "Error";
    }
}
