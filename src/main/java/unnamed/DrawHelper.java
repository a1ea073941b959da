/*
 * Draws a laid-out paragraph group onto a canvas and paints it with either a brush or a plain
 * color. When the text overflows the layout size, drawing is clipped to that size. setFlag is a
 * one-line helper that sets an option to 1.
 */
package unnamed;

public final class DrawHelper {
    public static void setFlag(CanvasOps option2, CanvasOption flag) {
        option2.setOption(flag, 1);
    }

    public static final void drawLayer(CanvasOps canvas, LayoutResult paragraph) {
        // The width is the upper 32 bits of the packed size, converted from int to float; the
        // height comes from PackedSize.heightOf.
        float width = (int) (paragraph.size >> 32);
        // Overflow means the laid-out paragraphs are wider or taller than the size, or were cut at
        // the line limit.
        boolean hasVisualOverflow = width < paragraph.paragraphs.width || paragraph.paragraphs.exceededMaxLines || PackedSize.heightOf(paragraph.size) < paragraph.paragraphs.height;
        LayoutInput intrinsics = paragraph.input;
        // overflow mode 3 is drawn without clipping
        boolean needsClip = hasVisualOverflow && intrinsics.overflow != 3;
        if (needsClip) {
            RectF2 clipBounds = CapacityUtil.rectOf(Offset.Zero, OffsetMath.pack(width, PackedSize.heightOf(paragraph.size)));
            canvas.save();
            canvas.clipRect(clipBounds, 1);
        }

        Decoration decoration = intrinsics.style.spanStyle.decoration;
        // Null decoration, shadow and draw style fall back to NONE, DEFAULT and fill, so the paint
        // calls never receive null for these.
        if (decoration == null) {
            decoration = Decoration.NONE;
        }
        Shadow shadow = intrinsics.style.spanStyle.shadow;
        if (shadow == null) {
            shadow = Shadow.DEFAULT;
        }
        PaintStyle paintStyle = intrinsics.style.spanStyle.drawStyle;
        if (paintStyle == null) {
            paintStyle = FillStyle.INSTANCE;
        }
        try {
            BrushSpec brush = intrinsics.style.spanStyle.getBrush();
            ForegroundStyle.Unset unset = ForegroundStyle.Unset.INSTANCE;
            ForegroundStyle foreground = intrinsics.style.spanStyle.foreground;
            // A brush is paired with the foreground alpha, or 1.0 when the foreground is Unset;
            // otherwise the foreground color is used, or Palette.DEFAULT_COLOR when Unset.
            if (brush != null) {
                ParagraphGroup.paintWithBrush(paragraph.paragraphs, canvas, brush, foreground != unset ? foreground.alpha() : 1.0f, shadow, decoration, paintStyle);
            } else {
                ParagraphGroup.paintWithColor(paragraph.paragraphs, canvas, foreground != unset ? foreground.color() : Palette.DEFAULT_COLOR, shadow, decoration, paintStyle);
            }
        } catch (Throwable throwable) {
            // Restoring before the rethrow keeps save and restore balanced when painting throws;
            // the normal path restores below.
            if (needsClip) {
                canvas.restore();
            }
            throw throwable;
        }
        if (needsClip) {
            canvas.restore();
        }
    }
}
