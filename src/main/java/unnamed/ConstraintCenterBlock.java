/*
 * Constraint block that places an element below the first reference, spanning from first's start
 * to second's start.
 */
package unnamed;

import app.common.ReadTracker;
import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.Dimension;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConstraintCenterBlock extends Lambda implements Function1 {
    public final ConstrainedLayoutReference first;
    public final ConstrainedLayoutReference second;

    public ConstraintCenterBlock(ConstrainedLayoutReference first, ConstrainedLayoutReference second) {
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

        constrainScope.start.linkTo(first.start, 0.0f, 0);
        // Top after first's bottom and bottom at ref's bottom centre the element vertically in the
        // space below first.
        constrainScope.top.linkTo(first.bottom, 0, 0);
        constrainScope.bottom.linkTo(constrainScope.ref.bottom, 0, 0);
        constrainScope.end.linkTo(second.start, 0.0f, 0);

        // Width stretches between first's start and second's start; for starts at 16 and 120 the
        // width is 104.
        Dimension d = Dimension.Companion.getFillToConstraints();
        constrainScope.setWidth(d);
        return Unit.INSTANCE;
    }
}
