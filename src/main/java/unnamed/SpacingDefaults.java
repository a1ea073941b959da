/*
 * Holds one shared ShapeSet built from rounded corners of 2.67, 4, 7 and 10, plus 16.
 */
package unnamed;

public final class SpacingDefaults {
    public static final ShapeSet defaultSpacing = new ShapeSet(CornerShapes.roundedCorners(2.67f), CornerShapes.roundedCorners(4), CornerShapes.roundedCorners(7), CornerShapes.roundedCorners(10), 16);
}
