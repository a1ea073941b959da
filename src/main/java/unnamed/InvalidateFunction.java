/*
 * Function reference bound to a PageFetcher; invoking it sends false on the fetcher's
 * refreshSignal and returns Unit. The constructor records the target as invalidate()V.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class InvalidateFunction extends FunctionReferenceImpl implements Function0 {

    @Override
    public final Object invoke() {
        ((PageFetcher) this.receiver).refreshSignal.send(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public InvalidateFunction(PageFetcher pageFetcher) {
        super(0, pageFetcher, PageFetcher.class, "invalidate", "invalidate()V", 0);
    }
}
