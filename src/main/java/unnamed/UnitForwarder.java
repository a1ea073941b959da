/*
 * Kotlin one-argument function that ignores its argument, which must be non-null, and sends Unit
 * into the wrapped channel, turning any event into a bare signal before returning Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UnitForwarder extends Lambda implements Function1 {
    public final ChannelConfig<Unit> $tmp0;

    public UnitForwarder(final UnitChannel $tmp0) {
        super(1);
        this.$tmp0 = $tmp0;
    }

    @Override
    public final Object invoke(final Object p0) {
        Intrinsics.checkNotNullParameter(p0, "it");
        this.$tmp0.send(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
