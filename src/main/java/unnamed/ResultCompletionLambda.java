/*
 * One-argument callback that records a finished request on its owner. Under the owner's lock, it
 * passes the request and the result to owner.b.b when finalResult.b() is true, and otherwise
 * passes only the request to owner.b.c.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ResultCompletionLambda extends Lambda implements Function1 {
    public final zk5 owner;
    public final xk5 request;

    public ResultCompletionLambda(zk5 owner, xk5 request) {
        super(1);
        this.owner = owner;
        this.request = request;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        al5 finalResult = (al5) obj;
        Intrinsics.checkNotNullParameter(finalResult, "finalResult");
        zk5 owner = this.owner;
        c55 lock = owner.a;
        xk5 request = this.request;
        // Holding owner.a keeps either update from interleaving with other code that locks the
        // same object.
        synchronized (lock) {
            if (finalResult.b()) {
                owner.b.b(request, finalResult);
            } else {
                owner.b.c(request);
            }
        }
        return Unit.INSTANCE;
    }
}
