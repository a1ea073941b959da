/*
 * Holds a width and height packed into one long; the static helpers read each half as float bits,
 * so callers can work with the raw long directly. Unspecified packs two NaNs and is found by
 * comparing whole longs, which works even though a NaN float never equals itself. Reading either
 * dimension of Unspecified throws, while the string helpers print a fixed label for it.
 */
package unnamed;

public final class DpSize {
	public static final int ZeroFlag = 0;
	public static final long Unspecified;
	public static final long Zero;
	public final long packedValue;

	static {
		Zero = ViewHelper.packFloatPairs(0, 0);
		float nan = Float.NaN;
		Unspecified = ViewHelper.packFloatPairs(nan, nan);
	}

	public DpSize(long value) {
		this.packedValue = value;
	}

	// stored in the upper 32 bits
	public static final float getHeight(long value) {
		if (value == Unspecified) {
			throw new IllegalStateException("DpSize is unspecified".toString());
		}
		float height = Float.intBitsToFloat((int) (value >> 32));
		return height;
	}

	// stored in the lower 32 bits
	public static final float getWidth(long value) {
		if (value == Unspecified) {
			throw new IllegalStateException("DpSize is unspecified".toString());
		}
		float width = Float.intBitsToFloat((int) (value & 4294967295L));
		return width;
	}

	public static String toDisplayString(long value) {
		if (value == Unspecified) {
			return "DpSize.Unspecified";
		}
		StringBuilder sb = new StringBuilder();
		// Height is printed before width.
		sb.append(DpFormatter.format(getHeight(value)));
		sb.append("");
		sb.append(DpFormatter.format(getWidth(value)));
		return sb.toString();
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof DpSize) {
			if (this.packedValue == ((DpSize) obj).packedValue) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		long value = this.packedValue;
		// XOR of the two halves, so equal packed values give equal hashes, as equals requires.
		return (int) ((value >> 32) ^ (value & 4294967295L));
	}

	@Override
	public final String toString() {
		return toDisplayString(this.packedValue);
	}
}
