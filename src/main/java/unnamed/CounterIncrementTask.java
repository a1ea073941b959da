/*
 * Stateless Runnable, shared through INSTANCE, that atomically bumps the CachedFlag generation
 * counter on each run.
 */
package unnamed;

public final class CounterIncrementTask implements Runnable {
  public static final CounterIncrementTask INSTANCE = new CounterIncrementTask();

  @Override
  public final void run() {
    CachedFlag.generation.incrementAndGet();
  }
}
