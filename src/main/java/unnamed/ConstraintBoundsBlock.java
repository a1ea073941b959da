/*
 * Constraint block that stretches an element across the horizontal gap between two references
 * while sharing the first one's text baseline.
 */
package unnamed;

import app.common.ReadTracker;
import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.Dimension;
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.BaselineAnchor;
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConstraintBoundsBlock extends Lambda implements Function1 {
    public final ConstrainedLayoutReference first;
    public final ConstrainedLayoutReference second;

    public ConstraintBoundsBlock(ConstrainedLayoutReference first, ConstrainedLayoutReference second) {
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
        // Start goes right after first's end and end right before second's start, with no margins
        // on either side.
        constrainScope.start.linkTo(end, 0.0f, 0);
        BaselineAnchor baseline = first.baseline;
        constrainScope.baseline.linkTo(baseline, 0, 0);

        VerticalAnchor start = second.start;
        constrainScope.end.linkTo(start, 0.0f, 0);

        // Fill-to-constraints width makes the element exactly as wide as the gap: if first ends at
        // 40 and second starts at 200, the width is 160. Without it the element would be centred
        // in the gap at its own width.
        Dimension d = Dimension.Companion.getFillToConstraints();
        constrainScope.setWidth(d);
        return Unit.INSTANCE;
    }
}
