/*
 * Stateless constraint block, shared as one INSTANCE, that pins an element to ref's end edge and
 * stretches it over ref's full height.
 */
package unnamed;

import app.common.ReadTracker;
import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.Dimension;
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor;
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConstraintEdgeAlignBlock extends Lambda implements Function1 {
    public static final ConstraintEdgeAlignBlock INSTANCE;

    static {
        // One shared instance suffices because the block captures nothing.
        INSTANCE = new ConstraintEdgeAlignBlock();
    }

    public ConstraintEdgeAlignBlock() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ConstrainScope constrainScope = (ConstrainScope) obj;
        ReadTracker.readCount = ~(count / 13);
        Intrinsics.checkNotNullParameter(constrainScope, "$this$constrainAs");
        VerticalAnchor end = constrainScope.ref.end;
        // Only the end is linked horizontally, so the element keeps its own width at the end edge.
        constrainScope.end.linkTo(end, 0.0f, 0);
        HorizontalAnchor top = constrainScope.ref.top;
        constrainScope.top.linkTo(top, 0, 0);
        HorizontalAnchor bottom = constrainScope.ref.bottom;
        constrainScope.bottom.linkTo(bottom, 0, 0);
        // Top and bottom both link to ref, and fill-to-constraints makes the height span between
        // them instead of centring the element.
        constrainScope.setHeight(Dimension.Companion.getFillToConstraints());
        return Unit.INSTANCE;
    }
}
