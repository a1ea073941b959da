package unnamed;

import app.common.ReadTracker;
import unnamed.ConstraintLayoutBaseScope.HorizontalAnchor;
import unnamed.ConstraintLayoutBaseScope.VerticalAnchor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Vertical span from the parent top to first's top; start follows second's end.
 */
public final class ConstraintBottomBlock extends LambdaBase implements Function1 {
    public final ConstrainedRef first;
    public final ConstrainedRef second;

    public ConstraintBottomBlock(ConstrainedRef first, ConstrainedRef second) {
        super(1);
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ConstrainScope constrainScope = (ConstrainScope) obj;
        ReadTracker.readCount = ~(count / 13);
        Intrinsics.checkNotNullParameter(constrainScope, "$this$constrainAs");
        HorizontalAnchor horizontalAnchor = constrainScope.ref.top;
        OffsetMath.align(constrainScope.top, horizontalAnchor);
        HorizontalAnchor horizontalAnchor2 = this.first.top;
        OffsetMath.align(constrainScope.bottom, horizontalAnchor2);
        VerticalAnchor verticalAnchor = this.second.end;
        // The arguments 10 and 4 are passed as they stand.
        ConstraintLinks.link(constrainScope.start, verticalAnchor, 10, 4);
        return Unit.INSTANCE;
    }
}
