/*
 * ThreadFactory that wraps each Runnable in a RunnableWrapper, builds the thread with the JDK
 * default factory, and names it the prefix followed by a bracketed sequence number.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
  public final AtomicInteger counter = new AtomicInteger();
  public final ThreadFactory delegate = Executors.defaultThreadFactory();
  public final String prefix;

  public NamedThreadFactory(String prefix) {
    super();
    this.prefix = prefix;
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    RunnableWrapper wrapped = new RunnableWrapper(runnable);
    Thread thread = this.delegate.newThread(wrapped);
    AtomicInteger atomicInt = this.counter;
    // getAndIncrement gives each thread a distinct index even under concurrent calls. With prefix
    // "io", the first two threads are named io[0] and io[1].
    int index = atomicInt.getAndIncrement();
    String suffix = "[" + index + "]";
    String name = this.prefix + suffix;
    thread.setName(name);
    return thread;
  }
}
