/*
 * Draw callback that paints the receiver's content, then overlays a vertical line at a cursor
 * position, using progress clamped to 0..1 as alpha. The offset comes from the packed selection
 * mapped through transform and is placed using the controller's current text layout. The line is
 * drawn with brush at CursorMetrics.width converted to pixels.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


public final class BorderDrawLambda extends Lambda implements Function1 {
    public final TextFieldController offsets;
    public final AnimatedHolder<Float, VectorValue> progress;
    public final OffsetMapper transform;
    public final EditorValue colors;
    public final StrokeBrush brush;

    public BorderDrawLambda(AnimatedHolder<Float, VectorValue> progress, OffsetMapper transform, EditorValue colors, TextFieldController offsets, StrokeBrush brush) {
       super(1);
       this.progress = progress;
       this.transform = transform;
       this.colors = colors;
       this.offsets = offsets;
       this.brush = brush;
    }

    @Override
    public final Object invoke(Object receiver) {
       CanvasScope scope = (CanvasScope) receiver;
       scope.drawContent();
       // Out-of-range progress is pinned, so 1.4 draws at alpha 1 and -0.2 draws nothing.
       float alpha = AccountUtil.clamp(((Number) this.progress.getValue()).floatValue(), 0.0F, 1.0F);
       if (alpha != 0.0F) {
          long selection = this.colors.selection;
          int emptyRange = TextRanges.EMPTY;
          // Takes the upper 32 bits of the packed selection long as the offset to map.
          int offset = this.transform.map((int) (selection >> 32));
          LayoutResultHolder holder = this.offsets.getLayoutCoordinates();
          TextLayout layout;
          RectF2 rect;
          if (holder != null && (layout = holder.layout) != null) {
             rect = layout.getCursorRect(offset);
          } else {
             // Without a layout, the line is drawn at the top-left with zero height.
             rect = new RectF2(0.0F, 0.0F, 0.0F, 0.0F);
          }
          float strokeWidth = scope.toPx(CursorMetrics.width);
          float halfWidth = strokeWidth / 2;
          float x = rect.left + halfWidth;
          // Example: a width of 100 and a stroke of 2 give maxX 99, so a cursor at left 99 (x 100)
          // is drawn at 99.
          float maxX = SizeMath.width(scope.getSize()) - halfWidth;
          // Keep the cursor line inside the drawing bounds
          if (x > maxX) {
             x = maxX;
          }
          long start = HtmlSpanHelper.packOffset(x, rect.top);
          long end = HtmlSpanHelper.packOffset(x, rect.bottom);
          DrawUtilsKt.drawOutline(scope, this.brush, start, end, strokeWidth, alpha, 432);
       }
       return EmptyResult.INSTANCE;
    }
}
