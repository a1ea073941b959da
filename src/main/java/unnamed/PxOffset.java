/*
 * Wraps one long that holds two floats as raw bits, an x in the upper 32 bits and a y in the lower
 * 32. The static helpers work on bare longs: they unpack the halves with getXPx and getYPx,
 * compute, and repack through CommonUtils.packFloats. toString labels the pair as px/sec.
 */
package unnamed;

public final class PxOffset {
    public final long packedValue;

    public PxOffset(long packedValue) {
        this.packedValue = packedValue;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof PxOffset) {
            long packedValue = ((PxOffset) o).packedValue;
            // Raw bits are compared, so 0.0 and -0.0 are unequal, and NaNs with identical bits are
            // equal.
            return this.packedValue == packedValue;
        } else {
            return false;
        }
    }

    static {
        NONE = 0;
        ZERO = CommonUtils.packFloats(0.0F, 0.0F);
    }

    public static final int NONE;
    public static final long ZERO;

    @Override
    public int hashCode() {
        // XOR folds the two 32-bit halves together, the same scheme Long.hashCode uses.
        return (int) (this.packedValue ^ this.packedValue >>> 32);
    }

    @Override
    public String toString() {
        long value = this.packedValue;
        return "(" + getXPx(value) + ", " + getYPx(value) + ") px/sec";
    }

    public static final float getXPx(long offset) {
        return Float.intBitsToFloat((int) (offset >> 32));
    }

    public static final float getYPx(long offset) {
        // The mask keeps only the lower 32 bits before the int narrowing.
        return Float.intBitsToFloat((int) (offset & 0xffffffffL));
    }

    public static final long plus(long offset, long delta) {
        return CommonUtils.packFloats(getXPx(offset) + getXPx(delta), getYPx(offset) + getYPx(delta));
    }

    /**
     * Bit 1 of flags keeps the old x and bit 2 keeps the old y, ignoring the given value; flags 1
     * with x=9 and y=5, for example, keeps the old x and sets y to 5.
     */
    public static long copy(long offset, float x, float y, int flags) {
        float newY;
        float newX;
        if ((flags & 1) != 0) {
            newX = getXPx(offset);
        } else {
            newX = x;
        }
        if ((flags & 2) != 0) {
            newY = getYPx(offset);
        } else {
            newY = y;
        }
        return CommonUtils.packFloats(newX, newY);
    }

    public static final long minus(long offset, long other) {
        return CommonUtils.packFloats(getXPx(offset) - getXPx(other), getYPx(offset) - getYPx(other));
    }
}
