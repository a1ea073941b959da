/*
 * Forwards drawing and transform calls to whatever canvas the host returns at the time of each
 * call; clipRect also shrinks the host's size.
 */
package unnamed;


public final class CanvasDelegate {
    public final DrawScopeHost host;

    public CanvasDelegate(DrawScopeHost host) {
        this.host = host;
    }

    public final void drawContent(Painter painter, int alpha) {
        host.getCanvas().drawPainter(painter, alpha);
    }

    public final void drawRoundRect(float left, float top, float right, float bottom, int op) {
        host.getCanvas().drawRoundRect(left, top, right, bottom, op);
    }

    public final void clipRect(float left, float top, float right, float bottom) {
        DrawScopeHost drawScopeHost = this.host;
        CanvasOps canvas = drawScopeHost.getCanvas();
        // The arguments act as insets, e.g. size 100×50 with left 10, top 5, right 20, bottom 5
        // gives 70×40, and the origin then moves by (10, 5).
        long sizeJ = OffsetMath.pack(SizeMath.getWidth(drawScopeHost.getSize()) - (right + left), SizeMath.getHeight(drawScopeHost.getSize()) - (bottom + top));
        // The check runs before setSize, so a negative result throws without changing the size or
        // the canvas.
        if (!(SizeMath.getWidth(sizeJ) >= 0.0f && SizeMath.getHeight(sizeJ) >= 0.0f)) {
            throw new IllegalArgumentException("Width and height must be greater than or equal to zero".toString());
        }
        drawScopeHost.setSize(sizeJ);
        canvas.translate(left, top);
    }

    public final void rotateAround(long pivot, float degrees) {
        CanvasOps canvas = this.host.getCanvas();
        // Translating to the pivot, rotating and translating back turns about pivot instead of the
        // origin; mirrorAround follows the same pattern.
        canvas.translate(PackedOffset.getX(pivot), PackedOffset.getY(pivot));
        canvas.rotate(degrees);
        canvas.translate(-PackedOffset.getX(pivot), -PackedOffset.getY(pivot));
    }

    public final void mirrorAround(long pivot) {
        CanvasOps canvas = this.host.getCanvas();
        canvas.translate(PackedOffset.getX(pivot), PackedOffset.getY(pivot));
        canvas.mirror();
        canvas.translate(-PackedOffset.getX(pivot), -PackedOffset.getY(pivot));
    }

    public final void transformBy(float[] matrix) {
        host.getCanvas().transform(matrix);
    }

    public final void translate(float dx, float dy) {
        host.getCanvas().translate(dx, dy);
    }
}
