/*
 * Wraps a packed int of keyboard modifier bits. Equality and hashCode use only packedValue, so two
 * instances holding the same bits are equal.
 */
package unnamed;

public final class PointerKeyboardModifiers {
    public final int packedValue;

    public PointerKeyboardModifiers(final int packedValue) {
        this.packedValue = packedValue;
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof PointerKeyboardModifiers && this.packedValue == ((PointerKeyboardModifiers)o).packedValue;
    }

    @Override
    public final int hashCode() {
        return this.packedValue;
    }

    @Override
    public final String toString() {
        return StringHelpers.appendAndClose(new StringBuilder("PointerKeyboardModifiers(packedValue="), this.packedValue, ')');
    }
}
