/*
 * Creates threads by choosing a helper from a kind fixed at construction: kind 0 goes to
 * ThreadCreator, every other kind to DownloadExecutors, each given the stored argument and the
 * runnable.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConfiguredThreadFactory implements ThreadFactory {
	public final int kind;
	public final Serializable argument;

	public ConfiguredThreadFactory(final Serializable argument, final int kind) {
		this.kind = kind;
		this.argument = argument;
	}

	// Kind 0 carries a String argument, every other kind an AtomicInteger.
	@Override
	public final Thread newThread(final Runnable runnable) {
		switch (this.kind) {
			default: {
				// An argument of the wrong type is caught only here, as a ClassCastException on a
				// thread request.
				return DownloadExecutors.createThread((AtomicInteger)this.argument, runnable);
			}
			case 0: {
				return ThreadCreator.createThread((String)this.argument, runnable);
			}
		}
	}
}
