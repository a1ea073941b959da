/*
 * Thread-local that gives each thread a fresh Random on its first get.
 */
package unnamed;

import java.util.Random;

public final class RandomThreadLocal
        extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return new Random();
    }
}
