/*
 * Int filter singleton that accepts only the values 1 and 2 and rejects every other int.
 */
package unnamed;

public final class ValidTypeChecker implements IntFilter {
    public static final ValidTypeChecker INSTANCE = new ValidTypeChecker();

    @Override
    public final boolean accept(int i) {
        return i == 1 || i == 2;
    }
}
