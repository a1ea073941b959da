package unnamed;

import java.util.Iterator;

/**
 * Abstract sink. emit takes one value and emitAll an iterator, each with a continuation.
 */
public abstract class Emitter<T>
{
    public abstract void emit(Object value, Continuation2 continuation);

    public abstract Object emitAll(Iterator<? extends T> it, Continuation2<? super Unit> continuation);
}
