/*
 * Holds one process-wide SharedState reference; volatile makes writes visible across threads.
 */
package unnamed;

public final class SharedHolder {
    public static volatile SharedState instance;
}
