/*
 * Stateless constraint block reused through one static INSTANCE; each invoke writes three links
 * into the given ConstrainScope and returns Unit.
 */
package unnamed;

import app.common.ReadTracker;
import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor;
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Same links as ConstraintTopStartBlock: centred between the parent's top and bottom, start pinned to the
 * parent start.
 */
public final class ConstraintFrameAltBlock extends Lambda implements Function1 {
    public static final ConstraintFrameAltBlock INSTANCE;

    static {
        // Created once at class load; the block holds no fields, so one shared instance serves
        // every call.
        INSTANCE = new ConstraintFrameAltBlock();
    }

    public ConstraintFrameAltBlock() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ConstrainScope constrainScope = (ConstrainScope) obj;
        ReadTracker.readCount = ~(count / 13);
        // Fails fast on a null scope before any link is written.
        Intrinsics.checkNotNullParameter(constrainScope, "$this$constrainAs");
        HorizontalAnchor top = constrainScope.ref.top;
        constrainScope.top.linkTo(top, 0, 0);
        HorizontalAnchor bottom = constrainScope.ref.bottom;
        constrainScope.bottom.linkTo(bottom, 0, 0);
        VerticalAnchor start = constrainScope.ref.start;
        // Without an end link the element keeps its own width, sitting flush at the start.
        constrainScope.start.linkTo(start, 0.0f, 0);
        return Unit.INSTANCE;
    }
}
