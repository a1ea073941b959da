/*
 * Constraint block that places an element in the band between ref's top and the first reference's
 * top, 10 units after the second reference's end.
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

public final class ConstraintBottomBlock extends Lambda implements Function1 {
    public final ConstrainedLayoutReference first;
    public final ConstrainedLayoutReference second;

    public ConstraintBottomBlock(ConstrainedLayoutReference first, ConstrainedLayoutReference second) {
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
        // With top and bottom both linked, the element is centred vertically in that band rather
        // than pinned to either edge; for ref top 0 and first's top at 40, a 20-high element sits
        // at 10.
        constrainScope.top.linkTo(horizontalAnchor, 0, 0);
        HorizontalAnchor horizontalAnchor2 = this.first.top;
        constrainScope.bottom.linkTo(horizontalAnchor2, 0, 0);
        VerticalAnchor verticalAnchor = this.second.end;
        // Margin of 10 after second's end; with no end link the width stays the element's own.
        constrainScope.start.linkTo(verticalAnchor, 10, 0);
        return Unit.INSTANCE;
    }
}
