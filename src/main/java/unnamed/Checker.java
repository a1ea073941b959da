/*
 * Stateless IntCheck singleton whose check returns true unless CodeTable.lookup gives 0.
 */
package unnamed;

public final class Checker implements IntCheck {
    public static final Checker instance = new Checker();

    private Checker() {

    }

    @Override
    public final boolean check(int i) {
        int result = CodeTable.lookup(i);
        if (result == 0) {
            return false;
        }
        return true;
    }
}
