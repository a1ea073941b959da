/*
 * Compares Comparable values in their natural order through one shared instance. reversed() hands
 * out the shared reverse comparator rather than wrapping this one.
 */
package unnamed;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class ComparableComparator implements Comparator {

    public static final ComparableComparator INSTANCE = new ComparableComparator();

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator)ReverseComparableComparator.INSTANCE;
    }

    @Override
    public int compare(Object first, Object second) {
        // The casts run first, so a non-Comparable argument fails with ClassCastException, while a
        // null argument fails the following non-null checks.
        Comparable firstComparable = (Comparable)first;
        Comparable secondComparable = (Comparable)second;
        Intrinsics.checkNotNullParameter(firstComparable, "");
        Intrinsics.checkNotNullParameter(secondComparable, "");
        return firstComparable.compareTo(secondComparable);
    }
}
