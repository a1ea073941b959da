package unnamed;

/**
 * A checked exception with no state of its own, recognised only by its type.
 */
public final class RetryableException extends Exception {
}
