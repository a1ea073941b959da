/*
 * Holds the suspended state of the awaitDownAndSlop coroutine from Draggable.kt. Its fields keep
 * the coroutine's local values across suspension points, and invokeSuspend records the resumed
 * value and calls np1.a again with this object.
 */
package unnamed;

import java.io.Serializable;
import kotlin.coroutines.Continuation;

@ij1(c = "androidx.compose.foundation.gestures.DraggableKt", f = "Draggable.kt", l = {316, 325, 478, 528}, m = "awaitDownAndSlop")
public final class AwaitDownAndSlopContinuation extends rc1 {
    public Object result;
    public Object slopChange;
    public float slopY, totalDrag;
    public b54 change;
    public Serializable dragTarget;
    public int label;
    public Object overSlopChange, pointerChange, downChange;
    public int pointerIndex;
    public float slopX;

    public AwaitDownAndSlopContinuation(Continuation<? super AwaitDownAndSlopContinuation> completion) {
        super((Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        this.result = p1;
        // The sign bit of label is set before calling back in, following the Kotlin convention
        // that marks a continuation as resumed rather than as a fresh call.
        this.label |= Integer.MIN_VALUE;
        return np1.a(null, null, null, null, null, this);
    }
}
