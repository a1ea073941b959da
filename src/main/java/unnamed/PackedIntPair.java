/*
 * Packs two ints into one long, with high in the upper 32 bits, and hashes such a packed value.
 */
package unnamed;

public final class PackedIntPair {
    public static final long hashPacked(long packed) {
        return OffsetMath.combine((int) (packed >> 32), PackedSize.heightOf(packed));
    }

    public static final long pack(int high, int low) {
        // The mask stops a negative low from sign-extending over high: pack(1, -1) is 0x1FFFFFFFF.
        return (low & 4294967295L) | ((long) high << 32);
    }
}
