/*
 * A draw modifier node that runs the current onDraw block against the draw scope and then draws
 * the node's own content. Content is therefore drawn over what onDraw painted. onDraw is a public
 * var, so the block can be swapped without creating a new node.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OnDrawNode extends UiModifier.DrawNodeBase implements SessionView {
    public Function1<? super DrawingScope, Unit> onDraw;

    public OnDrawNode(Function1<? super DrawingScope, Unit> onDraw) {
        super();
        Intrinsics.checkNotNullParameter(onDraw, "onDraw");
        this.onDraw = onDraw;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void attach(NodeDrawScope scope) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        // onDraw runs before drawContent, so its drawing ends up underneath the content.
        onDraw.invoke(scope);
        scope.drawContent();
    }
}
