package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;

public final class PaintKt {
	static {
		new PaintKt();
	}

	/**
	 * Checks the three reference arguments for null before handing the range start to end to
	 * Paint.
	 */
	public static final void getTextBounds(final Paint paint, final CharSequence charSequence, final int start, final int end, final Rect rect) {
		jv1.g(paint, "paint");
		jv1.g(charSequence, "text");
		jv1.g(rect, "rect");
		paint.getTextBounds(charSequence, start, end, rect);
	}

	private PaintKt() {
	}
}
