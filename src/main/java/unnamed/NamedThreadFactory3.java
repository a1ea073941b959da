/*
 * Thread factory that gives every new thread the same fixed name and priority 10, which is
 * Thread.MAX_PRIORITY.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory3 implements ThreadFactory {
   public final String threadName;

   public NamedThreadFactory3(String threadName) {
      this.threadName = threadName;
   }

   @Override
   public final Thread newThread(Runnable r) {
      // The name has no counter, so all threads from one factory share it.
      Thread thread = new Thread(r, this.threadName);
      thread.setPriority(10);
      return thread;
   }
}
