package unnamed;

import app.common.ReadTracker;
import unnamed.ConstraintLayoutBaseScope.HorizontalAnchor;
import unnamed.ConstraintLayoutBaseScope.VerticalAnchor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Constraint block for constrainAs: start follows first's end, vertical span runs from the parent
 * top to second's top.
 */
public final class ConstraintStartEndBlock extends LambdaBase implements Function1 {
    public final ConstrainedRef first;
    public final ConstrainedRef second;

    public ConstraintStartEndBlock(ConstrainedRef first, ConstrainedRef second) {
        super(1);
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        // The read and cast of the scope sit between two updates of ReadTracker.readCount; keep
        // both updates and their order.
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ConstrainScope constrainScope = (ConstrainScope) obj;
        ReadTracker.readCount = ~(count / 13);
        Intrinsics.checkNotNullParameter(constrainScope, "$this$constrainAs");
        VerticalAnchor start = first.end;
        // The arguments 6 and 4 are passed as they stand.
        ConstraintLinks.link(constrainScope.start, start, 6, 4);
        HorizontalAnchor top = constrainScope.ref.top;
        OffsetMath.align(constrainScope.top, top);
        HorizontalAnchor bottom = second.top;
        OffsetMath.align(constrainScope.bottom, bottom);
        return Unit.INSTANCE;
    }
}
