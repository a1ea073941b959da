/*
 * Holds enter and exit animations, a z-index kept in a state holder and an optional size
 * animation, with bits of the last constructor argument choosing defaults.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ContentTransition {
    public final EnterAnimation targetContentEnter;
    public final ExitAnimation initialContentExit;
    public final StateHolder zIndexState;
    public final SizeAnimation sizeAnimation;

    public ContentTransition(EnterAnimation targetContentEnter, ExitAnimation initialContentExit, float f, int i) {
        // Bit 4 replaces f with 0 and bit 8 builds a clipping size animation from the default
        // spec; e.g. i = 12 does both, while i = 0 keeps f and leaves sizeAnimation null.
        f = (i & 4) != 0 ? 0.0f : f;
        ClippedSizeAnimation clippedSizeAnimation = null;
        if ((i & 8) != 0) {
            ValueComparator sizeAnimationSpec = ValueComparator.DEFAULT;
            Intrinsics.checkNotNullParameter(sizeAnimationSpec, "sizeAnimationSpec");
            clippedSizeAnimation = new ClippedSizeAnimation(true, sizeAnimationSpec);
        }
        Intrinsics.checkNotNullParameter(targetContentEnter, "targetContentEnter");
        Intrinsics.checkNotNullParameter(initialContentExit, "initialContentExit");
        this.targetContentEnter = targetContentEnter;
        this.initialContentExit = initialContentExit;
        this.zIndexState = StateUtils.createState(f);
        this.sizeAnimation = clippedSizeAnimation;
    }
}
