/*
 * A checked exception that pairs a message with the SecurityException that caused it.
 */
package unnamed;

public final class CredentialException extends Exception {
    public CredentialException(String str, SecurityException securityException) {
        super(str, securityException);
    }
}
