/*
 * Constraint block for constrainAs that puts an element on the same text baseline as the reference
 * captured at construction and pins its end edge to ref's end edge.
 */
package unnamed;

import app.common.ReadTracker;
import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.BaselineAnchor;
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConstraintBaselineBlock extends Lambda implements Function1 {
    public final ConstrainedLayoutReference first;

    public ConstraintBaselineBlock(ConstrainedLayoutReference first) {
        super(1);
        this.first = first;
    }

    @Override
    public final Object invoke(Object obj) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ConstrainScope constrainScope = (ConstrainScope) obj;
        ReadTracker.readCount = ~(count / 13);
        Intrinsics.checkNotNullParameter(constrainScope, "$this$constrainAs");
        // The baseline link alone fixes the vertical position, since no top or bottom links are
        // set, so the two texts line up regardless of their heights.
        BaselineAnchor baseline = first.baseline;
        constrainScope.baseline.linkTo(baseline, 0, 0);
        VerticalAnchor end = constrainScope.ref.end;
        // Only the end is linked horizontally, so the element sits flush against ref's end at its
        // own width.
        constrainScope.end.linkTo(end, 0.0f, 0);
        return Unit.INSTANCE;
    }
}
