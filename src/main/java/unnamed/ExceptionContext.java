/*
 * Pairs a Throwable with another TaskContext and forwards every get, fold, plus and minusKey call
 * to that context unchanged. No context operation sees the exception, so it can be reached only
 * through the exception field.
 */
package unnamed;

public final class ExceptionContext implements TaskContext {
    public final Throwable exception;
    public final TaskContext delegate;

    public ExceptionContext(TaskContext context, Throwable throwable) {
        super();
        exception = throwable;
        delegate = context;
    }

    @Override
    public final TaskContext minusKey(TaskContext.ContextKey<?> key) {
        return this.delegate.minusKey(key);
    }

    @Override
    public final <R> R fold(R initial, Combiner<? super R, ? super TaskContext.ContextElement, ? extends R> operation) {
        return this.delegate.fold(initial, operation);
    }

    @Override
    public final TaskContext plus(TaskContext context) {
        // The result is whatever the delegate builds, so the exception does not carry over into
        // the combined context.
        return this.delegate.plus(context);
    }

    @Override
    public final <E extends TaskContext.ContextElement> E get(TaskContext.ContextKey<E> key) {
        return this.delegate.get(key);
    }
}
