/*
 * Orders objects by a list of selectors, applied in turn.
 */
package unnamed;

import java.util.Comparator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SelectorComparator implements Comparator {
    public final Function1[] selectors;

    public SelectorComparator(Function1[] function1) {
        this.selectors = function1;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Function1[] expr = this.selectors;
        Intrinsics.checkNotNullParameter(expr, "$selectors");

        int compareResult = 0;
        // Each selector is applied to both objects, and the two values are passed to qc.F.
        for (Function1<Object, Comparable<?>> selector : expr) {
            Comparable<?> v1 = selector.invoke(obj);
            Comparable<?> v2 = selector.invoke(obj2);
            int compareValues = qc.F(v1, v2);
            // compareResult is still 0 here, so the first non-zero result decides the order. If
            // every selector ties, or the array is empty, the result is 0.
            if (compareValues != compareResult) {
                compareResult = compareValues;
                break;
            }
        }

        return compareResult;
    }
}
