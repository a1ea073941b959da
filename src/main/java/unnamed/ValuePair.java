/*
 * Immutable pair of two untyped values; the no-argument constructor fills both with a shared
 * default.
 */
package unnamed;

public final class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    public ValuePair() {
        this(ViewHelper.defaultInstance, ViewHelper.defaultInstance);
    }
}
