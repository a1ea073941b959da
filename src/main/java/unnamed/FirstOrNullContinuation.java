/*
 * Holds the suspended state of a firstOrNull call on a flow: the resume result, a label and the
 * flow and collector kept between suspensions. invokeSuspend stores the result and re-enters
 * FlowOperators.firstOrNull with this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "kotlinx.coroutines.flow.FlowKt__ReduceKt", f = "Reduce.kt", l = 183, m = "firstOrNull")
public final class FirstOrNullContinuation<T> extends ContinuationImpl {
  public Object result;
  public int label;
  public FlowSource flow;
  public ValueHolder collector;

  public FirstOrNullContinuation(Continuation<? super FirstOrNullContinuation> continuation2) {
    super(continuation2);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The high bit of label is set on every resume before firstOrNull is re-entered with this
    // frame.
    this.label |= Integer.MIN_VALUE;
    return FlowOperators.firstOrNull(null, null, this);
  }
}
