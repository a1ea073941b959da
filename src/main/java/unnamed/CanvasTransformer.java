/*
 * Appends a horizontal segment to hStop at y zero on the shadow path, and isSpecial reports
 * whether this object is a SpecialCanvasTransformer.
 */
package unnamed;

public class CanvasTransformer {
	public boolean isSpecial() {
		return this instanceof SpecialCanvasTransformer;
	}

	public void draw(float hStop, float vStop,
							 float cornerPadding, ArcShadowPath shadowPath) {
		shadowPath.lineTo(hStop, 0.0F);
	}
}
