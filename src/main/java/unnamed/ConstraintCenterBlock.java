package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Spans the element from first's start to second's start, below first, down to the parent bottom,
 * at full width.
 */
public final class ConstraintCenterBlock extends LambdaBase implements Function1 {
    public final ConstrainedRef first;
    public final ConstrainedRef second;

    public ConstraintCenterBlock(ConstrainedRef first, ConstrainedRef second) {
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

        ConstraintLinks.link(constrainScope.start, first.start, 0.0f, 6);
        OffsetMath.align(constrainScope.top, first.bottom);
        OffsetMath.align(constrainScope.bottom, constrainScope.ref.bottom);
        ConstraintLinks.link(constrainScope.end, second.start, 0.0f, 6);

        // Width fills the space between the two start links set above.
        FillDimension d = new FillDimension(Dimensions.FILL);
        constrainScope.setWidth(d);
        return Unit.INSTANCE;
    }
}
