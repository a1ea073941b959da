package unnamed;

/**
 * Holds the context given at construction. a0() and toString() only expose it.
 */
public final class mc1 implements ee1 {
    public final wd1 coroutineContext;

    public mc1(wd1 coroutineContext) {
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final wd1 a0() {
        return coroutineContext;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + coroutineContext + ')';
    }
}
