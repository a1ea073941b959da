/*
 * Single-method interface for an object whose held resources are released by dispose.
 */
package unnamed;

public interface Disposable2
{
    void dispose();
}
