/*
 * A one-argument Kotlin function that copies sixteen fields of the captured jy4, k through z, onto
 * the gh2 it receives, one setter per field. It also calls h() between the w and x fields, then
 * returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ConfigBlockLambda extends Lambda implements Function1 {
    public final jy4 $config;

    public ConfigBlockLambda(jy4 configBlock) {
        // Declares arity 1 for the Kotlin function type.
        super(1);
        this.$config = configBlock;
    }

    @Override
    public final Object invoke(Object scope) {
        gh2 $this$graphicsLayer = (gh2) scope;
        // Throws when invoked with null, before any field is copied.
        Intrinsics.checkNotNullParameter($this$graphicsLayer, "$this$null");
        jy4 configBlock = this.$config;
        $this$graphicsLayer.w(configBlock.k);
        $this$graphicsLayer.n(configBlock.l);
        $this$graphicsLayer.d(configBlock.m);
        $this$graphicsLayer.x(configBlock.n);
        $this$graphicsLayer.k(configBlock.o);
        $this$graphicsLayer.E(configBlock.p);
        $this$graphicsLayer.B(configBlock.q);
        $this$graphicsLayer.f(configBlock.r);
        $this$graphicsLayer.j(configBlock.s);
        $this$graphicsLayer.z(configBlock.t);
        $this$graphicsLayer.q0(configBlock.u);
        $this$graphicsLayer.b0(configBlock.v);
        $this$graphicsLayer.h0(configBlock.w);
        $this$graphicsLayer.h();
        $this$graphicsLayer.d0(configBlock.x);
        $this$graphicsLayer.r0(configBlock.y);
        $this$graphicsLayer.p(configBlock.z);
        return Unit.INSTANCE;
    }
}
