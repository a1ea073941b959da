/*
 * Callback taking one receiver argument, which the Kotlin parameter check rejects if it is null.
 * It calls the receiver's y0, then passes the receiver, the stored painter and alignment, 0.0F,
 * null and 60 to DrawScopeDefaults.g, and returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PainterDrawContent extends Lambda implements Function1 {
    public final io0 $alignment;
    public final h14 $painter;

    public PainterDrawContent(h14 painter, io0 alignment) {
        this.$painter = painter;
        this.$alignment = alignment;
        super(1);
    }

    @Override
    public final Object invoke(Object p0) {
        sb1 $this$onDrawWithContent = (sb1) p0;
        Intrinsics.checkNotNullParameter($this$onDrawWithContent, "$this$onDrawWithContent");
        $this$onDrawWithContent.y0();
        DrawScopeDefaults.g($this$onDrawWithContent, this.$painter, this.$alignment, 0.0F, null, 60);
        return Unit.INSTANCE;
    }
}
