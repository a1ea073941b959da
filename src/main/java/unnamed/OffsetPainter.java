/*
 * PathPainter decorator that forwards every call to a wrapped painter and shifts the position
 * argument of each buildPath by a fixed offset.
 */
package unnamed;

public final class OffsetPainter extends PathPainter {
    public final PathPainter delegate;
    public final float offset;

    public OffsetPainter(ThumbPainter thumbPainter, float offset2) {
        this.delegate = thumbPainter;
        this.offset = offset2;
    }

    @Override
    public final boolean hasContent() {
        return this.delegate.hasContent();
    }

    @Override
    public final void buildPath(float corner, float position, float size, ArcShadowPath arcPath) {
        // With offset 4 and position 10 the delegate builds its path at position 6; corner, size
        // and the target path pass through unchanged.
        this.delegate.buildPath(corner, position - this.offset, size, arcPath);
    }
}
