/*
 * LayoutCoordinates for a Compose lookahead delegate that adds no logic of its own: each member
 * forwards to the object in the delegate's g field with its arguments unchanged, so every result
 * is exactly what g returns.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.LookaheadDelegate;

public final class LookaheadCoordinates implements LayoutCoordinates {
    public final LookaheadDelegate delegate;

    public LookaheadCoordinates(LookaheadDelegate lookaheadDelegate) {
        Intrinsics.checkNotNullParameter(lookaheadDelegate, "lookaheadDelegate");
        this.delegate = lookaheadDelegate;
    }

    @Override
    public final fr3 A() {
        return this.delegate.g.A();
    }

    @Override
    public final long localPositionOf(LayoutCoordinates sourceCoordinates, long relativeToSource) {
        // A null source throws here, before anything reaches g.
        Intrinsics.checkNotNullParameter(sourceCoordinates, "sourceCoordinates");
        return this.delegate.g.localPositionOf(sourceCoordinates, relativeToSource);
    }

    @Override
    public final Rect localBoundingBoxOf(LayoutCoordinates sourceCoordinates, boolean clipBounds) {
        Intrinsics.checkNotNullParameter(sourceCoordinates, "sourceCoordinates");
        return this.delegate.g.localBoundingBoxOf(sourceCoordinates, clipBounds);
    }

    @Override
    public final long getSize() {
        // Size is read straight from g's c_3 field rather than through a method call.
        return this.delegate.g.c_3;
    }

    @Override
    public final long j0(long position) {
        return this.delegate.g.j0(position);
    }

    @Override
    public final long m(long position) {
        return this.delegate.g.m(position);
    }

    @Override
    public final boolean isAttached() {
        return this.delegate.g.isAttached();
    }

    @Override
    public final long v(long position) {
        return this.delegate.g.v(position);
    }
}
