/*
 * A one-argument function that ignores its argument, launches a FocusRequestCoroutine on the given
 * scope with the callback and focus-state holder unless skipLaunch is true, and then returns a new
 * DisposeResult.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DisposableEffectFunction extends Lambda implements Function1 {

    public final boolean skipLaunch;
    public final TaskScope scope;
    public final ValueHolder<FocusState> state;
    public final Callback callback;

    public DisposableEffectFunction(boolean z, TaskScope taskScope, ValueHolder<FocusState> valueHolder, Callback callback) {
        // super(1) gives the Kotlin Lambda base an arity of one, matching Function1.
        super(1);
        this.skipLaunch = z;
        this.scope = taskScope;
        this.state = valueHolder;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        if (!this.skipLaunch) {
            CoroutineLauncher.launch(this.scope, null, 0, new FocusRequestCoroutine(this.callback, this.state, null), 3);
        }
        return new DisposeResult();
    }
}
