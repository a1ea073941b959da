/*
 * One-argument lambda that sets flag a on two xh4 holders, then passes the entry, the enabled flag
 * and the callback to the vn3 handler.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class xn3 extends Lambda implements Function1 {
    public final xh4 a;
    public final xh4 b;
    public final vn3 c;
    public final boolean d;
    public final yf<tn3> e;

    public xn3(xh4 stateA, xh4 stateB, vn3 handler, boolean enabled, yf<tn3> callback) {
        super(1);
        this.a = stateA;
        this.b = stateB;
        this.c = handler;
        this.d = enabled;
        this.e = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        qn3 entry = (qn3) obj;
        // Throws if the entry is null, before either flag is set.
        Intrinsics.checkNotNullParameter(entry, "entry");
        // Both flags are set before j runs, so j sees them as true.
        this.a.a = true;
        this.b.a = true;
        this.c.j(entry, this.d, this.e);
        return Unit.INSTANCE;
    }
}
