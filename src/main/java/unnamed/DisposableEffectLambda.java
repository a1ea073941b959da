/*
 * Deferred DisposableEffect body: when invoked with the effect scope it returns a
 * DisposableEffectHandle built from the stored holder, key and effect, and does nothing else.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DisposableEffectLambda extends Lambda implements Function1 {
    public final Object key;
    public final ValueHolder<Object> holder;
    public final EffectBlock<Object> effect;

    public DisposableEffectLambda(ValueHolder<Object> valueHolder, Object obj, EffectBlock<Object> effectBlock) {
        super(1);
        this.holder = valueHolder;
        this.key = obj;
        this.effect = effectBlock;
    }

    @Override // unnamed.OneArgFunction
    public final Object invoke(Object obj) {
        // The argument must be a non-null EffectScope; it is checked and otherwise unused.
        Intrinsics.checkNotNullParameter((EffectScope) obj, "$this$DisposableEffect");
        return new DisposableEffectHandle(this.holder, this.key, this.effect);
    }
}
