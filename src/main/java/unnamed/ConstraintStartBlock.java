/*
 * Constraint block that overlays an element on the first reference by linking all four of its
 * edges to the matching edges of first.
 */
package unnamed;

import app.common.ReadTracker;
import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor;
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConstraintStartBlock extends Lambda implements Function1 {
    public final ConstrainedLayoutReference first;

    public ConstraintStartBlock(ConstrainedLayoutReference first) {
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
        // Opposite edges linked to the same reference centre the element over first; no width or
        // height is set, so a smaller element sits centred inside first and a larger one overhangs
        // it equally on both sides.
        constrainScope.top.linkTo(horizontalAnchor, 0, 0);
        VerticalAnchor verticalAnchor = first.end;
        constrainScope.end.linkTo(verticalAnchor, 0.0f, 0);
        VerticalAnchor verticalAnchor2 = first.start;
        constrainScope.start.linkTo(verticalAnchor2, 0.0f, 0);
        HorizontalAnchor horizontalAnchor2 = first.bottom;
        constrainScope.bottom.linkTo(horizontalAnchor2, 0, 0);
        return Unit.INSTANCE;
    }
}
