/*
 * Wraps a width and a height held in one long; the static methods work on the raw long, and the
 * class boxes it only when an object is needed. Unspecified packs two NaNs, and reading either
 * dimension of exactly that value throws, while Zero packs two zeros. Equality and hash use the
 * raw bits, so two sizes are equal only when every bit matches.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

// width is packed into the high 32 bits, height into the low 32 bits
public final class FloatSize {
    public static final Companion Companion = new Companion(null);
    public static final long Zero = FloatSizeKt.pack(0.0f, 0.0f);
    public static final long Unspecified = FloatSizeKt.pack(Float.NaN, Float.NaN);
    public final long packedValue;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final long getUnspecified() {
            return FloatSize.unspecified();
        }

        public final long getZero() {
            return FloatSize.zero();
        }
    }

    private FloatSize(long packed) {
        this.packedValue = packed;
    }

    public static final long unspecified() {
        return Unspecified;
    }

    public static final long zero() {
        return Zero;
    }

    public static final FloatSize box(long packed) {
        return new FloatSize(packed);
    }

    public static long constructorImpl(long packed) {
        return packed;
    }

    public static boolean equalsImpl(long packed, Object other) {
        // Only a boxed FloatSize can match; a Long with the same bits compares unequal.
        return (other instanceof FloatSize) && packed == ((FloatSize) other).unboxImpl();
    }

    public static final boolean equalsImpl0(long p1, long p2) {
        return p1 == p2;
    }

    public static final float getHeight(long packed) {
        if (packed == Unspecified) {
            throw new IllegalStateException("Size is unspecified".toString());
        }
        InlineHelper inlineHelper = InlineHelper.INSTANCE;
        // Masking keeps only the low 32 bits, which hold the height's float bits.
        return Float.intBitsToFloat((int) (packed & 4294967295L));
    }

    public static final float getWidth(long packed) {
        if (packed == Unspecified) {
            throw new IllegalStateException("Size is unspecified".toString());
        }
        InlineHelper inlineHelper = InlineHelper.INSTANCE;
        // The shift moves the width's bits down and the int cast drops everything above them, so
        // the sign bits the shift copies in do not reach the result.
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static int hashCodeOf(long packed) {
        // Folds the two halves together with xor, the same mixing Long.hashCode uses.
        return (int) (packed ^ (packed >>> 32));
    }

    public static final float getMinDimension(long packed) {
        // Compares magnitudes, so a width of -3 and a height of 2 give 2; an unspecified size
        // throws through the getters.
        return Math.min(Math.abs(getWidth(packed)), Math.abs(getHeight(packed)));
    }

    public static String toStringImpl(long packed) {
        // Checked first because the getters below would throw on the unspecified value.
        if (packed == Companion.getUnspecified()) {
            return "Size.Unspecified";
        }
        return "Size(" + FloatFormatKt.toStringAsFixed(getWidth(packed), 1) + ", " + FloatFormatKt.toStringAsFixed(getHeight(packed), 1) + ")";
    }

    @Override
    public boolean equals(Object other) {
        return equalsImpl(this.packedValue, other);
    }

    @Override
    public int hashCode() {
        return hashCodeOf(this.packedValue);
    }

    @Override
    public String toString() {
        return toStringImpl(this.packedValue);
    }

    public final long unboxImpl() {
        return this.packedValue;
    }
}
