/*
 * equals and hashCode both throw NullPointerException whenever they are called.
 */
package unnamed;

public final class ValueKey implements xc_2.c {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
