/*
 * Immutable result of an animation run, pairing its final state with an int end reason; the
 * constructor rejects a null end state, and toString prints both.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationResult<T, V extends Value> {
    public final jc<T, V> endState;
    public final int endReason;

    public AnimationResult(jc<T, V> endState, int endReason) {
        Intrinsics.checkNotNullParameter(endState, "endState");
        Helpers.checkNotNull(endReason, "endReason");
        this.endState = endState;
        this.endReason = endReason;
    }

    @Override
    public final String toString() {
        return "AnimationResult(endReason=" + cc.g(this.endReason) + ", endState=" + this.endState + ')';
    }
}
