/*
 * Constraint block that puts an element 6 units after the first reference's end, centred
 * vertically between ref's top and the second reference's top.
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

public final class ConstraintStartEndBlock extends Lambda implements Function1 {
    public final ConstrainedLayoutReference first;
    public final ConstrainedLayoutReference second;

    public ConstraintStartEndBlock(ConstrainedLayoutReference first, ConstrainedLayoutReference second) {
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
        VerticalAnchor start = first.end;
        // Margin of 6 after first's end; no end link, so the element keeps its own width.
        constrainScope.start.linkTo(start, 6, 0);
        HorizontalAnchor top = constrainScope.ref.top;
        constrainScope.top.linkTo(top, 0, 0);
        HorizontalAnchor bottom = second.top;
        // Top and bottom links together centre it in the band; for ref top 0 and second's top at
        // 48, a 20-high element sits at 14.
        constrainScope.bottom.linkTo(bottom, 0, 0);
        return Unit.INSTANCE;
    }
}
