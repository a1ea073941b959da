/*
 * A one-argument lambda that asks an IntrinsicMeasurable for its intrinsic size, using the index
 * stored at construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IndexSelector extends Lambda implements Function1 {
    public final int index;

    public IndexSelector(int i) {
        // Arity 1 matches invoke taking a single argument.
        super(1);
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        IntrinsicMeasurable intrinsicMeasurable = (IntrinsicMeasurable) obj;
        // A null argument is rejected with an exception before intrinsicSize is called.
        Intrinsics.checkNotNullParameter(intrinsicMeasurable, "it");
        return intrinsicMeasurable.intrinsicSize(this.index);
    }
}
