/*
 * A single-method test that decides whether to accept a given integer index.
 */
package unnamed;

public interface IndexFilter {
    boolean accept(int index);
}
