package unnamed;

import app.common.ReadTracker;
import unnamed.ConstraintLayoutBaseScope.VerticalAnchor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Full width from first's start to the parent end, placed below first.
 */
public final class ConstraintLinkBlock extends LambdaBase implements Function1 {
    public final ConstrainedRef first;

    public ConstraintLinkBlock(ConstrainedRef first) {
        super(1);
        this.first = first;
    }

    @Override
    public final Object invoke(Object obj) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ConstrainScope constrainScope = (ConstrainScope) obj;
        ReadTracker.readCount = ~(count / 13);
        Intrinsics.checkNotNullParameter(constrainScope, "$this$constrainAs");
        VerticalAnchor start = first.start;
        ConstraintLinks.link(constrainScope.start, start, 0.0f, 6);
        VerticalAnchor end = constrainScope.ref.end;
        ConstraintLinks.link(constrainScope.end, end, 0.0f, 6);
        // Only the top is linked, so the height is left free.
        OffsetMath.align(constrainScope.top, first.bottom);
        FillDimension d = new FillDimension(Dimensions.FILL);
        constrainScope.setWidth(d);
        return Unit.INSTANCE;
    }
}
