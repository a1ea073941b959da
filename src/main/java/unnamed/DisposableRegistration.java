/*
 * Lambda run with a zn1 receiver. It adds the captured entry to the registry's a collection
 * through e, then returns a zn0 built from the same registry and entry.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class DisposableRegistration extends Lambda implements Function1 {
    public final xn0 $backHandlerRegistry;
    public final do0 $entry;

    public DisposableRegistration(xn0 registry, do0 entry) {
        super(1);
        this.$backHandlerRegistry = registry;
        this.$entry = entry;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((zn1) obj, "$this$DisposableEffect");
        xn0 backHandlerRegistry = this.$backHandlerRegistry;
        // The registry is cast to yn0, so a registry of any other type throws ClassCastException
        // here before the entry is added.
        qk3<do0> backHandlerEntries = ((yn0) backHandlerRegistry).a;
        do0 entry = this.$entry;
        backHandlerEntries.e(entry);
        return new zn0(backHandlerRegistry, entry);
    }
}
