package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class RestrictedCoroutine extends ContinuationImpl {
    public RestrictedCoroutine(Continuation<Object> completion) {
        super(completion);
        if (completion != null)
            if (completion.getContext() != EmptyCoroutineContext.INSTANCE) {
                throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext" .toString());
            }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
