/*
 * Measures the bounds of the characters from start up to end of the text into rect with
 * Paint.getTextBounds, after null-checking paint, text and rect so a null throws before measuring.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;
import kotlin.jvm.internal.Intrinsics;

public final class PaintKt {
	static {
		new PaintKt();
	}

	public static final void getTextBounds(final Paint paint, final CharSequence charSequence, final int start, final int end, final Rect rect) {
		Intrinsics.checkNotNullParameter(paint, "paint");
		Intrinsics.checkNotNullParameter(charSequence, "text");
		Intrinsics.checkNotNullParameter(rect, "rect");
		paint.getTextBounds(charSequence, start, end, rect);
	}

	private PaintKt() {
	}
}
