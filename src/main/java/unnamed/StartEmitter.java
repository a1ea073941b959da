package unnamed;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

public final class StartEmitter implements SuspendFlow {
    public final Object value = FlowCommand.START;
 
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object emit = collector.emit(this.value, continuation);
        if (emit == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return emit;
        }
        return Unit.INSTANCE;
    }
}
