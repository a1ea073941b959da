/*
 * Builds CornerShape values that use one corner size for all four corners. roundedCorners(n) uses
 * a fixed size n, and DEFAULT_CORNERS uses a relative size of 50 on each corner.
 */
package unnamed;

public final class CornerShapes {
    public static final CornerShape DEFAULT_CORNERS;
    
    public static final CornerShape roundedCorners(final float n) {
        final FixedCornerSize fixedCornerSize = new FixedCornerSize(n);
        return new CornerShape(fixedCornerSize, fixedCornerSize, fixedCornerSize, fixedCornerSize);
    }
    
    static {
        final RelativeCornerSize relativeCornerSize = new RelativeCornerSize(50);
        DEFAULT_CORNERS = new CornerShape(relativeCornerSize, relativeCornerSize, relativeCornerSize, relativeCornerSize);
    }
}
