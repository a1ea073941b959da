/*
 * Each create call returns a new, incomplete CompletableFuture that the caller must complete.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

public final class FutureFactory {
    public static CompletableFuture create() {
        return new CompletableFuture();
    }
}
