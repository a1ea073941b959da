/*
 * Remember observer that runs an effect when it is remembered and disposes the effect's result
 * when it is forgotten.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DisposableEffectImpl implements oi4 {
    public yn1 b;
    public final Function1<zn1, yn1> a;

    public DisposableEffectImpl(Function1<? super zn1, ? extends yn1> effect) {
        Intrinsics.checkNotNullParameter(effect, "effect");
        this.a = (Function1<zn1, yn1>) effect;
    }

    @Override
    public final void onAbandoned() {
    }

    @Override
    public final void onForgotten() {
        yn1 disposable = this.b;
        if (disposable != null) {
            disposable.dispose();
        }
        // Cleared after disposing, so a second onForgotten finds null and does not dispose again.
        this.b = null;
    }

    @Override
    public final void onRemembered() {
        // The effect is given the shared xu1.a scope, and its result is kept in b.
        zn1 directScope = xu1.a;
        this.b = this.a.invoke(directScope);
    }
}
