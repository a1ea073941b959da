package unnamed;

import app.common.ReadTracker;
import unnamed.ConstraintLayoutBaseScope.BaselineAnchor;
import unnamed.ConstraintLayoutBaseScope.VerticalAnchor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Places the element between first's end and second's start, shares first's baseline, and
 * stretches it across the gap.
 */
public final class ConstraintBoundsBlock extends LambdaBase implements Function1 {
    public final ConstrainedRef first;
    public final ConstrainedRef second;

    public ConstraintBoundsBlock(ConstrainedRef first, ConstrainedRef second) {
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

        VerticalAnchor end = first.end;
        ConstraintLinks.link(constrainScope.start, end, 0.0f, 6);
        BaselineAnchor baseline = first.baseline;
        // Shares first's baseline with zero margins, so the text lines of both elements sit on one
        // line.
        constrainScope.baseline.linkTo(baseline, 0, 0);

        VerticalAnchor start = second.start;
        ConstraintLinks.link(constrainScope.end, start, 0.0f, 6);

        // The fill width takes effect only because both start and end are linked just above.
        FillDimension d = new FillDimension(Dimensions.FILL);
        constrainScope.setWidth(d);
        return Unit.INSTANCE;
    }
}
