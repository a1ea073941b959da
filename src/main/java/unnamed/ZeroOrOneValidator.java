/*
 * Predicate through id6's a that returns true only for 0 and 1.
 */
package unnamed;

public final class ZeroOrOneValidator implements id6 {
    public static final ZeroOrOneValidator instance = new ZeroOrOneValidator();

    @Override
    public final boolean a(int i) {
        return i == 0 || i == 1;
    }
}
