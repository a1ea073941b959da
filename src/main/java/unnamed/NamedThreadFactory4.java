/*
 * Thread factory that wraps each task in a RunnableWrapper, creates the thread with the JDK
 * default factory, and names it prefix plus the next counter value. With prefix "io-" and the
 * counter at 0, the names are io-0, then io-1; factories that share one AtomicLong draw distinct
 * numbers.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory4 implements ThreadFactory {
	public final String prefix;
	public final AtomicLong counter;

	public NamedThreadFactory4(String prefix, AtomicLong counter) {
		this.prefix = prefix;
		this.counter = counter;
	}

	@Override
	public final Thread newThread(Runnable runnable) {
		RunnableWrapper wrapper = new RunnableWrapper(runnable);
		ThreadFactory factory = Executors.defaultThreadFactory();
		Thread thread = factory.newThread(wrapper);
		thread.setName(this.prefix + this.counter.getAndIncrement());
		return thread;
	}
}
