package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/**
 * Base for context keys that may be derived from another key; a derived key keeps the
 * base key of the key it was built from.
 */
public abstract class AbstractContextKey <B extends CoroutineContext.Element, E extends B > implements  CoroutineContext.Key<E>{
    public final Function1<CoroutineContext.Element, E> safeCast;
    public final  CoroutineContext.Key<?> baseKey;
    /**
     * Collapses chains of derived keys: the base key is always a root key, never another derived
     * key.
     */
    public AbstractContextKey(CoroutineContext.Key<B> baseKey, Function1<? super  CoroutineContext.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = (Function1<CoroutineContext.Element, E>) (Function1)safeCast;
        this.baseKey = (baseKey instanceof AbstractContextKey ? ((AbstractContextKey)baseKey).baseKey : baseKey);
    }
}
