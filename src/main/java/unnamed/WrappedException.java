/*
 * Unchecked exception that keeps both a message and an underlying cause, which getCause returns.
 */
package unnamed;

public final class WrappedException extends RuntimeException {

   public WrappedException(String message, Throwable cause) {
      super(message, cause);
   }
}
