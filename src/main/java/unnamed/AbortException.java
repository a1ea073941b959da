/*
 * Unchecked exception type that carries no message or cause.
 */
package unnamed;

public final class AbortException extends RuntimeException {

    public AbortException() {
    }
}
