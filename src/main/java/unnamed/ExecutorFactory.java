/*
 * Builds a single-thread executor whose threads come from a counting factory seeded with the given
 * name. It also registers a JVM shutdown hook that runs an ExecutorShutdownTask against the
 * returned service.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class ExecutorFactory {
    public static ExecutorService createNamedExecutor(String str) {
        AtomicLong atomicLong = new AtomicLong(1L);
        CountingThreadFactory threadFactory = new CountingThreadFactory(str, atomicLong);
        ThreadPoolExecutor.DiscardPolicy policy = new ThreadPoolExecutor.DiscardPolicy();
        // One core and one maximum thread over an unbounded queue, so tasks run one at a time in
        // submission order; the discard policy drops work silently only when the pool rejects it,
        // for example after shutdown.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), threadFactory, policy);
        // The wrapper hides the ThreadPoolExecutor setters, so callers cannot resize or
        // reconfigure the pool.
        ExecutorService unconfigurableExecutorService = Executors.unconfigurableExecutorService(executor);
        ExecutorShutdownTask shutdownTask = new ExecutorShutdownTask(str, unconfigurableExecutorService, TimeUnit.SECONDS);
        Runtime.getRuntime().addShutdownHook(new Thread(shutdownTask, "Crashlytics Shutdown Hook for ".concat(str)));
        return unconfigurableExecutorService;
    }
}
