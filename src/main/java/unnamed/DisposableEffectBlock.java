/*
 * One-argument lambda used as a DisposableEffect body: it requires a non-null
 * DisposableEffectScope receiver and returns a fresh DisposableEffectHandle, built from the stored
 * state holder and callback, on every invocation.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.DisposableEffectScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DisposableEffectBlock extends Lambda implements Function1 {
    public final StateHolder<EffectState> store;
    public final Callback callback;

    public DisposableEffectBlock(StateHolder<EffectState> stateHolder, Callback callback) {
        super(1);
        this.store = stateHolder;
        this.callback = callback;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((DisposableEffectScope) obj, "$this$DisposableEffect");
        return new DisposableEffectHandle(this.store, this.callback);
    }
}
