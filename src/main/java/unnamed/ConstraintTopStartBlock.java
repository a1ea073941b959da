/*
 * Stateless constraint block, shared as one INSTANCE, that centres an element vertically in ref
 * and places it flush at ref's start.
 */
package unnamed;

import app.common.ReadTracker;
import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor;
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConstraintTopStartBlock extends Lambda implements Function1 {
    public static final ConstraintTopStartBlock INSTANCE;

    static {
        // Created once at class load; with no captured values, one instance serves every layout.
        INSTANCE = new ConstraintTopStartBlock();
    }

    public ConstraintTopStartBlock() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ConstrainScope constrainScope = (ConstrainScope) obj;
        ReadTracker.readCount = ~(count / 13);
        Intrinsics.checkNotNullParameter(constrainScope, "$this$constrainAs");
        HorizontalAnchor top = constrainScope.ref.top;
        constrainScope.top.linkTo(top, 0, 0);
        HorizontalAnchor bottom = constrainScope.ref.bottom;
        // Top and bottom both linked to ref centre the element vertically at its own height.
        constrainScope.bottom.linkTo(bottom, 0, 0);
        VerticalAnchor start = constrainScope.ref.start;
        // No end link, so it keeps its own width at the start edge.
        constrainScope.start.linkTo(start, 0.0f, 0);
        return Unit.INSTANCE;
    }
}
