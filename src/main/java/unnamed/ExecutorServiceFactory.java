/*
 * Each get call supplies a new SafeExecutor that wraps a fresh single-thread executor; Holder
 * keeps one shared factory instance.
 */
package unnamed;

import java.util.concurrent.Executors;

/**
 * 线程池工厂
 */
public final class ExecutorServiceFactory implements InstanceProvider {
	@Override
	public final Object get() {
		 return new SafeExecutor(Executors.newSingleThreadExecutor());
	}

	public static final class Holder {
		public static final ExecutorServiceFactory instance = new ExecutorServiceFactory();

	}
}
