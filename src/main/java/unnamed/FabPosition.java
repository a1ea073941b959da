/*
 * Wraps an int position that decides equality and the hash on its own. toString reports 0 as
 * Center and every other value, not only 1, as End.
 */
package unnamed;

public final class FabPosition {
		public final int position;

		public FabPosition(int i) {
			this.position = i;
		}

		@Override
		public final boolean equals(Object obj) {
			if (obj instanceof FabPosition) {
				return this.position == ((FabPosition) obj).position;
			}
			return false;
		}

		@Override
		public final int hashCode() {
			return this.position;
		}

		@Override
		public final String toString() {
			if (this.position == 0) {
				return "FabPosition.Center";
			}
			return "FabPosition.End";
		}
	}
