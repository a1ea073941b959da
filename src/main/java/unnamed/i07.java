/*
 * Passes "unmonitored" to s86 and answers every a call with itself, ignoring both the scope and
 * the list.
 */
package unnamed;

import java.util.List;

public final class i07 extends s86 {
    public i07() {
        super("unmonitored");
    }

    @Override
    public final o96 a(in1 scope, List list)
    {
        return this;
    }
}
