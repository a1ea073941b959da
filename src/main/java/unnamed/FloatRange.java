/*
 * Float range that always starts at 0 and ends at the given value, used as an OrderPredicate where
 * peek gives the start and poll gives the end.
 */
package unnamed;

public final class FloatRange implements OrderPredicate {
		public final float start;
		public final float end;

		public FloatRange(float f) {
			this.start = 0.0f;
			this.end = f;
		}

		@Override
		public final boolean lessThan(Comparable a, Comparable b) {
			// Both arguments must be Number instances, or the cast throws; equal values count as
			// in order.
			return ((Number) a).floatValue() <= ((Number) b).floatValue();
		}

		@Override
		public final boolean equals(Object obj) {
			if (obj instanceof FloatRange) {
				// Any two empty ranges are equal whatever their bounds, e.g. 0..-1 equals 0..-5,
				// and hashCode keeps this by returning -1 for every empty range.
				return (isEmpty() && ((FloatRange) obj).isEmpty()) || (this.start == ((FloatRange) obj).start && this.end == ((FloatRange) obj).end);
			}
			return false;
		}

		@Override
		public final Comparable peek() {
			return Float.valueOf(this.start);
		}

		@Override
		public final Comparable poll() {
			return Float.valueOf(this.end);
		}

		@Override
		public final int hashCode() {
			if (isEmpty()) {
				return -1;
			}
			return (Float.floatToIntBits(this.start) * 31) + Float.floatToIntBits(this.end);
		}

		@Override
		public final boolean isEmpty() {
			// The negated <= also makes a NaN end count as empty, because every comparison with
			// NaN is false.
			return !(this.start <= this.end);
		}

		@Override
		public final String toString() {
			return this.start + ".." + this.end;
		}
	}
