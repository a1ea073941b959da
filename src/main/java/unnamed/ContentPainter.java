/*
 * Draw callback that first draws the node's own content and then draws a path on top of it. The
 * path uses the captured brush, offset, drawn size and color filter, passed unchanged to
 * DrawUtilsKt.drawPath. Each invocation returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ContentPainter extends Lambda implements Function1 {
    public final BrushSpec $brush;
    public final long $offset;
    public final long $drawnSize;
    public final ColorFilterSpec $colorFilter;

    public ContentPainter(BrushSpec brush, long j, long j2, ColorFilterSpec colorFilter) {
        super(1);
        this.$brush = brush;
        this.$offset = j;
        this.$drawnSize = j2;
        this.$colorFilter = colorFilter;
    }

    @Override
    public final Object invoke(Object obj) {
        ContentDrawContext drawContext = (ContentDrawContext) obj;
        drawContext.drawContent();
        DrawUtilsKt.drawPath(drawContext, this.$brush, this.$offset, this.$drawnSize, 0.0f, this.$colorFilter, 104);
        return Unit.INSTANCE;
    }
}
