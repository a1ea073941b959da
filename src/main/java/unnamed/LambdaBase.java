package unnamed;

import kotlin.jvm.internal.Lambda;

/**
 * Base of the compiled Kotlin lambdas: Kotlin's Lambda with the arity it is made with.
 */
public abstract class LambdaBase<R> extends Lambda<R> {

    public LambdaBase(int arity) {
        super(arity);
    }
}
