/*
 * Computes a ripple's end radius from the component size: half the distance of the width and
 * height offset, plus density.c0 of rippleBaseRadius when the ripple is unbounded.
 */
package unnamed;

import androidx.compose.ui.unit.Density;
import kotlin.jvm.internal.Intrinsics;

public final class RippleRadius {
	public static final float rippleBaseRadius;

	static {
		rippleBaseRadius = 10;
	}

	public static final float computeRippleEndRadius(Density density, boolean hasUnboundedRipple, long size) {
		Intrinsics.checkNotNullParameter(density, "$this$getRippleEndRadius");
		float distance = Offset.getDistance(HtmlSpanHelper.packOffset(SizeMath.getWidth(size), SizeMath.getHeight(size))) / 2;
		// Bounded ripples get only the half distance; the term built from rippleBaseRadius (10) is
		// added only for unbounded ones.
		return hasUnboundedRipple ? distance + density.c0(rippleBaseRadius) : distance;
	}
}
