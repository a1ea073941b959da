/*
 * Singleton painter that reports an unspecified intrinsic size and draws nothing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyDrawModifier
extends PainterBase {
    public static final EmptyDrawModifier INSTANCE = new EmptyDrawModifier();

    @Override
    public final long getIntrinsicSize_NH_jbRc() {
        int empty = SizeValue.Empty;
        return SizeValue.Unspecified;
    }

    @Override
    public final void onDraw(PaintScope paintScope) {
        // Only the receiver's null check runs. No drawing calls are made.
        Intrinsics.checkNotNullParameter(paintScope, "<this>");
    }
}
