/*
 * Callback type with a single no-argument dispose method.
 */
package unnamed;

public interface DisposableHandle {
    void dispose();
}
