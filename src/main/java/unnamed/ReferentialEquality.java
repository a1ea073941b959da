/*
 * Equivalence policy that treats two values as the same only when they are the identical
 * reference. reset does nothing, and INSTANCE is a shared instance.
 */
package unnamed;

public final class ReferentialEquality implements StructuralPolicy<Object> {
    public static final ReferentialEquality INSTANCE = new ReferentialEquality();

    @Override
    public final void reset() {
    }

    @Override
    public final boolean equivalent(Object a, Object b) {
        return a == b;
    }

    @Override
    public final String toString() {
        return "ReferentialEqualityPolicy";
    }
}
