/*
 * Divides a pixel length into cell widths after taking out the gaps between cells. TwoWaySplit
 * always makes two cells whose widths differ by at most one pixel.
 */
package unnamed;

import java.util.ArrayList;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.internal.Intrinsics;

public interface SplitStrategy {

	/**
	 * 计算结果：返回一个列表，包含每个单元格的宽度 (px)
	 */
	ArrayList split(Density density, int totalSize, int gapPx);

	/**
	 * 等分为两份
	 */
	final class TwoWaySplit implements SplitStrategy {
		public final int parts;

		public TwoWaySplit() {
			parts = 2;
		}

		@Override
		public final ArrayList split(
				Density density, int totalPx, int gapPx) {
			Intrinsics.checkNotNullParameter(density, "<this>");
			// Example: 101 px with a 4 px gap gives gaps 4, available 97, base 48 and remainder 1,
			// so the widths are 49 and 48. Leftover pixels go to the first cells.
			int gaps = gapPx * (parts - 1);
			int available = totalPx - gaps;
			int base = available / parts;
			int remainder = available % parts;

			ArrayList result = new ArrayList(parts);
			for (int i = 0; i < parts; i++) {
				int w = base + (i < remainder ? 1 : 0);
				result.add(w);
			}
			return result;
		}

		@Override
		public boolean equals(Object other) {
			return (other instanceof TwoWaySplit) && this.parts == ((TwoWaySplit) other).parts;
		}

		@Override
		public int hashCode() {
			return -this.parts;
		}
	}
}
