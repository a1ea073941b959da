/*
 * A shared, stateless draw block for onDrawWithContent that only draws the node's own content,
 * adding nothing before or after it, and returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.jvm.internal.Lambda;

public final class DrawContentLambda extends Lambda implements Function1 {
    public static final DrawContentLambda INSTANCE = new DrawContentLambda();

    public DrawContentLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawscope = (DrawScope) obj;
        Intrinsics.checkNotNullParameter(drawscope, "$this$onDrawWithContent");
        drawscope.drawContent();
        return Unit.INSTANCE;
    }
}
