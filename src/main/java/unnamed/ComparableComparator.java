package unnamed;

import java.util.Comparator;

public final class ComparableComparator implements Comparator {

    public static final ComparableComparator INSTANCE = new ComparableComparator();

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator)ReverseComparableComparator.INSTANCE;
    }

    @Override
    public int compare(Object first, Object second) {
        Comparable firstComparable = (Comparable)first;
        Comparable secondComparable = (Comparable)second;
        NullChecks.checkParameter(firstComparable, "");
        NullChecks.checkParameter(secondComparable, "");
        return firstComparable.compareTo(secondComparable);
    }
}
