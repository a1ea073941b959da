/*
 * Holds one shared executor built from a pool of exactly two threads, created by a factory named
 * GAC_Executor, with an unbounded queue.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class GacExecutors {

   public static final ExecutorService executor;


   static {
      NamedThreadFactory threadFactory = new NamedThreadFactory("GAC_Executor");
      ThreadPoolExecutor pool = new ThreadPoolExecutor(2, 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
      // Core threads may end after 60 idle seconds, so the pool holds no threads while unused;
      // because the queue is unbounded, work beyond two running tasks waits instead of being
      // rejected.
      pool.allowCoreThreadTimeOut(true);
      // The wrapper hides the ThreadPoolExecutor, so callers cannot resize or reconfigure it.
      executor = Executors.unconfigurableExecutorService(pool);
   }
}
