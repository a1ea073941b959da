/*
 * Declares a single method, get, that supplies an untyped value.
 */
package unnamed;

public interface CancelCallback {
    Object get();
}
