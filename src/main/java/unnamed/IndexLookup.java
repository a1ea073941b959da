/*
 * A one-argument function that casts its argument to IntrinsicSource, rejects null and returns
 * that source's intrinsicSize for the index fixed at construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IndexLookup extends Lambda implements Function1 {
    public final int index;

    public IndexLookup(int index) {
        super(1);
        this.index = index;
    }

    @Override
    public final Object invoke(Object item) {
        IntrinsicSource source = (IntrinsicSource) item;
        Intrinsics.checkNotNullParameter(source, "it");
        return source.intrinsicSize(this.index);
    }
}
