/*
 * Adapts a plain Runnable to BaseRunnable by running it from runTask.
 */
package unnamed;

public final class RunnableWrapper extends BaseRunnable {
	public final Runnable runnable;

	public RunnableWrapper(Runnable runnable) {
		super();
		this.runnable = runnable;
	}

	@Override
	public final void runTask() {
		this.runnable.run();
	}
}
