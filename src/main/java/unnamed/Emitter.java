/*
 * An abstract sink that takes values one at a time or from an iterator, both suspending through a
 * Continuation.
 */
package unnamed;

import java.util.Iterator;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class Emitter<T>
{
    public abstract void emit(Object value, Continuation continuation);

    public abstract Object emitAll(Iterator<? extends T> it, Continuation<? super Unit> continuation);
}
