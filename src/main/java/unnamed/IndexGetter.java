/*
 * One-argument lambda that returns intrinsicMeasurable.getIntrinsicValue for the index fixed at
 * construction.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IndexGetter extends Lambda implements Function1 {

    public final int index;

    public IndexGetter(int index) {
        super(1);
        this.index = index;
    }

    @Override
    public Object invoke(Object arg) {
        IntrinsicMeasurable intrinsicMeasurable = (IntrinsicMeasurable) arg;
        // A null argument fails here, in the Kotlin parameter check, before the call.
        Intrinsics.checkNotNullParameter(intrinsicMeasurable, "");
        return intrinsicMeasurable.getIntrinsicValue(this.index);
    }
}
