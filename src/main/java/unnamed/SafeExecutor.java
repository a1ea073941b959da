/*
 * Executor that wraps every submitted Runnable in a SafeRunnable before handing it to the
 * delegate. An Exception thrown by a task is logged under the Executor tag instead of reaching the
 * worker thread, while Errors still propagate.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SafeExecutor implements Executor {
  public final Executor delegate;

  public SafeExecutor(ExecutorService delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void execute(Runnable command) {
    SafeRunnable safeCommand = new SafeRunnable(command);
    delegate.execute(safeCommand);
  }

  public static final class SafeRunnable implements Runnable {
    public final Runnable runnable;
    public SafeRunnable(Runnable runnable) {
      this.runnable = runnable;
    }

    @Override
    public final void run() {
      try {
        runnable.run();
      } catch (Exception e) {
        Logger.log("Executor", "Background execution failure.", e);
      }
    }
  }


}
