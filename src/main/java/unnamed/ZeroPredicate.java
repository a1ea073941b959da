/*
 * Stateless IndexFilter singleton that accepts only index 0. For example, accept(0) is true and
 * accept(1) is false.
 */
package unnamed;

public final class ZeroPredicate implements IndexFilter
{
    public static final ZeroPredicate INSTANCE;
    
    @Override
    public final boolean accept(final int index) {
        return index == 0;
    }
    
    static {
        INSTANCE = new ZeroPredicate();
    }
}
