package unnamed;

/**
 * A size whose width and height components are packed into one long.
 */
public final class PackedSize {
    public final long packed;

    static {
        new Companion();
    }

    public PackedSize(long packed) {
        this.packed = packed;
    }

    public static final class Companion {

    }

    @Override
    public String toString() {
        return (describe(packed));
    }

    /**
     * Returns "width x height" for the packed value.
     */
    public static String describe(long packed) {
        // Width is the high 32 bits, read as a signed int; for example, 0x0000000A00000014 gives
        // "10 x 20".
        return ((int) (packed >> 32)) + " x " + heightOf(packed);
    }

    @Override
    public int hashCode() {
        long value = this.packed;
        // Folds the high half into the low half, the same way Long.hashCode does.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof PackedSize) {
            return equalsImpl0(this.packed, ((PackedSize) other).packed);
        }

        return false;
    }

    public static final boolean equalsImpl0(long first, long second) {
        return first == second;
    }

    /**
     * The height component, stored in the low 32 bits.
     */
    public static final int heightOf(long v) {
        // A low half with the top bit set comes out negative.
        return (int) (v & 0xFFFFFFFFL);
    }
}
