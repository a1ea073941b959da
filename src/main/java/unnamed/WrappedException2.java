/*
 * Unchecked exception that carries a checked Exception as its cause, so it can be thrown without a
 * throws clause.
 */
package unnamed;

public final class WrappedException2 extends RuntimeException {
    public WrappedException2(Exception exception) {
        super(exception);
    }
}
