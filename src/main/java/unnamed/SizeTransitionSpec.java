/*
 * Implements SizeTransform with a clip flag and a caller-supplied function that picks the
 * animation spec for a change from one IntSize to another.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import androidx.compose.animation.core.FiniteAnimationSpec;

public final class SizeTransitionSpec implements SizeTransform {
    public final boolean clip;
    public final Function2<IntSize, IntSize, FiniteAnimationSpec<IntSize>> sizeAnimationSpec;

    @Override
    public boolean getClip() {
        return this.clip;
    }

    public SizeTransitionSpec(boolean z, Function2<? super IntSize, ? super IntSize, ? extends FiniteAnimationSpec<IntSize>> function2) {
        Intrinsics.checkNotNullParameter(function2, "sizeAnimationSpec");
        this.clip = z;
        this.sizeAnimationSpec = (Function2<IntSize, IntSize, FiniteAnimationSpec<IntSize>>) (Function2) function2;
    }

    @Override
    public FiniteAnimationSpec<IntSize> createAnimationSpec(long j, long j2) {
        // Both longs arrive as packed sizes; each is unpacked to an IntSize and passed to the
        // function in the same order.
        IntSize left = IntSize.fromPacked(j);
        IntSize right = IntSize.fromPacked(j2);
        return this.sizeAnimationSpec.invoke(left, right);
    }

}
