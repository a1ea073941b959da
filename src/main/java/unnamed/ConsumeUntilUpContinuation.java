/*
 * Holds the suspended state of TapGestures.consumeUntilUp so it can resume: scope and label keep
 * its progress, and result receives the value passed back on resumption.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@CoroutineDebugInfo(c = "androidx.compose.foundation.gestures.TapGestureDetectorKt", f = "TapGestureDetector.kt", l = {195}, m = "consumeUntilUp")
public final class ConsumeUntilUpContinuation extends ContinuationImpl {
    public PointerScope scope;
    public int label;
    public Object result;

    public ConsumeUntilUpContinuation(Continuation<? super ConsumeUntilUpContinuation> continuation2) {
        super((Continuation) continuation2);
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label follows the Kotlin convention that marks a resumption
        // through this continuation rather than a fresh call; null is passed in place of the
        // receiver.
        this.label |= Integer.MIN_VALUE;
        return TapGestures.consumeUntilUp(null, this);
    }
}
