/*
 * Constraint block that sets an element directly under the first reference and stretches it from
 * first's start to ref's end.
 */
package unnamed;

import app.common.ReadTracker;
import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.Dimension;
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConstraintLinkBlock extends Lambda implements Function1 {
    public final ConstrainedLayoutReference first;

    public ConstraintLinkBlock(ConstrainedLayoutReference first) {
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
        constrainScope.start.linkTo(start, 0.0f, 0);
        VerticalAnchor end = constrainScope.ref.end;
        constrainScope.end.linkTo(end, 0.0f, 0);
        // No bottom link, so the element keeps its own height and hangs from first's bottom.
        constrainScope.top.linkTo(first.bottom, 0, 0);
        Dimension d = Dimension.Companion.getFillToConstraints();
        // Width fills between first's start and ref's end; for a start at 16 in a ref 360 wide,
        // the width is 344.
        constrainScope.setWidth(d);
        return Unit.INSTANCE;
    }
}
