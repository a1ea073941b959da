/*
 * Provides one shared object for code to synchronize on.
 */
package unnamed;

public final class LockHolder {
    public static final Object LOCK = new Object();
}
