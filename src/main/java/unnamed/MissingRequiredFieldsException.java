/*
 * Unchecked exception with a fixed message for a lite-runtime message that lacks required fields
 * the runtime cannot name.
 */
package unnamed;

public final class MissingRequiredFieldsException extends RuntimeException {
    private static final long serialVersionUID = -7466929953374883507L;

    public MissingRequiredFieldsException() {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }
}
