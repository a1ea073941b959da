/*
 * Declares a drawing surface that also serves as a Density. Callers read its size, centre, layout
 * direction and draw context, then issue draw calls for rects, rounded rects, circles, ovals,
 * paths and images. Every draw call takes an alpha, a colour filter and a blend mode. Positions,
 * sizes, corner radii and solid colours are passed as long values, and solid-colour and brush
 * variants sit side by side.
 */
package unnamed;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public interface CanvasDrawScope extends Density {
    /**
     * Holds 0, computed once by initDefaultValue when the interface is initialised.
     */
    public static final int Companion = CanvasDrawScope.initDefaultValue();

    static int initDefaultValue() {
        return 0;
    }

    void drawBrushRect(PaintBrush brush, long topLeft, long size, float alpha, int mode, ColorLongFactory colorFactory, float width, ColorFilterSpec colorFilter, int blendMode);

    void drawCircle(long color, float radius, long center, float alpha, DrawStyleSpec style, ColorFilterSpec colorFilter, int blendMode);

    /**
     * Takes a source area and a destination area, each given as an offset and a size, plus a
     * filter quality.
     */
    void drawImageRect(Sized image, long srcOffset, long srcSize, long dstOffset, long dstSize, float alpha, DrawStyleSpec style, ColorFilterSpec colorFilter, int blendMode, int filterQuality);

    void drawPath(PathShape path, long color, float alpha, DrawStyleSpec style, ColorFilterSpec colorFilter, int blendMode);

    /**
     * Besides topLeft and size, this takes a start angle and a sweep angle.
     */
    void drawOval(long color, float startAngle, float sweepAngle, long topLeft, long size, float alpha, DrawStyleSpec style, ColorFilterSpec colorFilter, int blendMode);

    long getSize();

    CanvasDrawer.DrawContext getDrawContext();

    LayoutDirection getLayoutDirection();

    void drawRoundRect(long color, long topLeft, long size, long cornerRadius, DrawStyleSpec style, float alpha, ColorFilterSpec colorFilter, int blendMode);

    void drawImage(Sized image, long topLeft, float alpha, DrawStyleSpec style, ColorFilterSpec colorFilter, int blendMode);

    void drawPathWithBrush(PathShape path, PaintBrush brush, float alpha, DrawStyleSpec style, ColorFilterSpec colorFilter, int blendMode);

    void drawRect(long color, long topLeft, long size, float alpha, DrawStyleSpec style, ColorFilterSpec colorFilter, int blendMode);

    long getCenter();

    /**
     * Takes topLeft, size and cornerRadius, the same geometry parameters as drawRoundRect, rather
     * than a centre and a radius.
     */
    void drawBrushCircle(PaintBrush brush, long topLeft, long size, long cornerRadius, float alpha, DrawStyleSpec style, ColorFilterSpec colorFilter, int blendMode);

    void drawBrushOval(PaintBrush brush, long topLeft, long size, float alpha, DrawStyleSpec style, ColorFilterSpec colorFilter, int blendMode);
}
