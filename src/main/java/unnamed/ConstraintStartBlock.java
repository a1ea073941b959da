package unnamed;

import app.common.ReadTracker;
import unnamed.ConstraintLayoutBaseScope.HorizontalAnchor;
import unnamed.ConstraintLayoutBaseScope.VerticalAnchor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Copies all four edges of first, overlaying the element on it.
 */
public final class ConstraintStartBlock extends LambdaBase implements Function1 {
    public final ConstrainedRef first;

    public ConstraintStartBlock(ConstrainedRef first) {
        super(1);
        this.first = first;
    }

    @Override
    public final Object invoke(Object obj) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ConstrainScope constrainScope = (ConstrainScope) obj;
        ReadTracker.readCount = ~(count / 13);
        Intrinsics.checkNotNullParameter(constrainScope, "$this$constrainAs");
        HorizontalAnchor horizontalAnchor = first.top;
        OffsetMath.align(constrainScope.top, horizontalAnchor);
        VerticalAnchor verticalAnchor = first.end;
        ConstraintLinks.link(constrainScope.end, verticalAnchor, 0.0f, 6);
        VerticalAnchor verticalAnchor2 = first.start;
        ConstraintLinks.link(constrainScope.start, verticalAnchor2, 0.0f, 6);
        HorizontalAnchor horizontalAnchor2 = first.bottom;
        OffsetMath.align(constrainScope.bottom, horizontalAnchor2);
        return Unit.INSTANCE;
    }
}
