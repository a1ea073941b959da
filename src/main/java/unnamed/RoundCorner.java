/*
 * Corner shaper that draws a rounded corner as a quarter arc scaled by a factor.
 */
package unnamed;

public final class RoundCorner extends CornerShaper {
	public final float cornerRadius;

	public RoundCorner() {
		this.cornerRadius = -1.0f;
	}

	@Override
	public final void buildCornerPath(float scale, float radius, ArcShadowPath roundRectPath) {
		// With radius 8 and scale 2, reset gets 16 and the arc box runs from the origin to 32 by
		// 32; both calls use angles 180 and 90.
		roundRectPath.reset(0.0f, radius * scale, 180.0f, 90.0f);
		float diameter = radius * 2.0f * scale;
		roundRectPath.addArc(0.0f, 0.0f, diameter, diameter, 180.0f, 90.0f);
	}
}
