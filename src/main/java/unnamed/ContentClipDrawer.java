/*
 * Draw-with-content callback that draws the wrapped content clipped to a horizontal band around a
 * measured size. The band is widened by a padding on both sides and placed by the shape's start
 * offset for the current layout direction. When the stored size has no positive width, the content
 * is drawn unclipped.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContentClipDrawer extends Lambda implements Function1 {
    
    public final long size;
    
    public final SizeMetrics shape;

    
    public ContentClipDrawer(long size, SizeMetrics shape) {
        super(1);
        this.size = size;
        this.shape = shape;
    }

    
    public final Object invoke(Object obj) {
        DrawingScope scope = (DrawingScope) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$drawWithContent");
        long sizeValue = this.size;
        float width = SizeValue.getWidth(sizeValue);
        if (width > 0.0f) {
            float padding = scope.toPx(TextFieldDimens.floatDefaultSize);
            // startOffset is the shape's start offset minus the padding, so the band begins one
            // padding before the measured area.
            float startOffset = scope.toPx(this.shape.getStartOffset(scope.getLayoutDirection())) - padding;
            float right = width + startOffset + (padding * ((float) 2));
            // Example: width 100, padding 4 and a start offset of 16 px give startOffset 12 and
            // right 120. For ordinal 0, left is 12 (a negative startOffset is clamped to 0). For
            // ordinal 1 on a 300 px wide scope, the band is mirrored to left 180 and right 288.
            float left = scope.getLayoutDirection().ordinal() != 1 ? startOffset < 0.0f ? 0.0f : startOffset : SizeValue.getWidth(scope.getSize()) - right;
            switch (scope.getLayoutDirection().ordinal()) {
                case 1:
                    right = SizeValue.getWidth(scope.getSize()) - (!(startOffset < 0.0f) ? startOffset : 0.0f);
                    break;
            }
            float height = SizeValue.getHeight(sizeValue);
            CanvasDrawer.DrawContext drawContext = scope.getDrawContext();
            long previousSize = drawContext.getSize();
            // The save is paired with the restore after drawContent, and the saved draw size is
            // put back, so the clip does not reach later drawing.
            drawContext.getCanvas().save();
            // The band is centred on y = 0, running from minus half the height to plus half.
            drawContext.transform.clipRect(left, (-height) / ((float) 2), right, height / ((float) 2), 0);
            scope.drawContent();
            drawContext.getCanvas().restore();
            drawContext.setSize(previousSize);
        } else {
            scope.drawContent();
        }
        return Unit.INSTANCE;
    }
}
