/*
 * IllegalStateException subtype that carries only a message string.
 */
package unnamed;

public final class ViewStateException extends IllegalStateException {
    public ViewStateException(String str) {
        super(str);
    }
}
