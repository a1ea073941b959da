package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "kotlinx.coroutines.flow.SharedFlowImpl", f = "SharedFlow.kt", l = {373, 380, 383}, m = "collect$suspendImpl")
public final class SharedFlowCollectState extends ContinuationImpl {
	public SharedFlowImpl owner;
	public FlowCollector collector;
	public SharedFlowSlot slot;
	public Job collectorJob;
	public Object result;
	public int label;
	public final SharedFlowImpl<Object> flow;

	public SharedFlowCollectState(SharedFlowImpl<Object> flowImpl, Continuation<? super SharedFlowCollectState> continuation) {
		super((Continuation) continuation);
		this.flow = flowImpl;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Setting the sign bit marks this state as a resumed call, while the lower bits keep the
		// suspension point.
		this.label |= Integer.MIN_VALUE;
		// The same state object is passed back, so the stored fields carry over between
		// resumptions.
		SharedFlowImpl.collect$suspendImpl(this.flow, null, this);
		return CoroutineSingletons.COROUTINE_SUSPENDED;
	}
}
