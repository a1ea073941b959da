/*
 * A flow slot that treats a non-null _state as taken. tryPrepare claims the slot by setting NONE,
 * but only when _state is null. takeOps clears it back to null and returns Matrix4.emptyResumes.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.coroutines.Continuation;

public final class StateGatedOp extends FlowSlot<StateFlowCore<?>>
{
	public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(StateGatedOp.class, Object.class, "_state");
	
	volatile Object _state = null;

	@Override
	public final boolean tryPrepare(FlowOwner unused) {
		StateFlowCore<?> descriptor = (StateFlowCore<?>)unused;
		boolean prepared;
		if (this._state != null) {
			prepared = false;
		} else {
			this._state = FlowSymbols.NONE;
			prepared = true;
		}
		return prepared;
	}

	@Override
	public final Continuation[] takeOps(FlowOwner unused) {
		StateFlowCore<?> descriptor2 = (StateFlowCore<?>)unused;
		this._state = null;
		return Matrix4.emptyResumes;
	}
}
