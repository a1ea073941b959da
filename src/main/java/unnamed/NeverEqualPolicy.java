/*
 * Comparison policy under which no two values are equivalent, not even an object compared with
 * itself. Every compared pair therefore counts as a change, and prepare does nothing.
 */
package unnamed;

public final class NeverEqualPolicy implements StructuralPolicy<Object> {

    public static final NeverEqualPolicy INSTANCE = new NeverEqualPolicy();

    @Override
    public boolean equivalent(Object a, Object b) {
        return false;
    }

    @Override
    public void prepare() {

    }

    @Override
    public String toString() {
        return "NeverEqualPolicy";
    }

}
