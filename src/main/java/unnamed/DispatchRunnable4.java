/*
 * Runnable that passes one task item to its owner's handler and picks the handler method by a mode
 * fixed at construction.
 */
package unnamed;

public final class DispatchRunnable4 implements Runnable {
	public final int mode;
	public final TaskOwner owner;
	public final TaskItem item;

	public DispatchRunnable4(TaskOwner taskOwner, TaskItem taskItem, int mode) {
		this.mode = mode;
		this.owner = taskOwner;
		this.item = taskItem;
	}

	@Override
	public final void run() {
		int mode = this.mode;
		TaskItem taskItem = this.item;
		TaskOwner taskOwner = this.owner;
		// Both branches call prepare first; mode 0 then processes the item, and any other value,
		// negative ones included, dispatches it.
		switch (mode) {
			case 0:
				taskOwner.handler.prepare();
				taskOwner.handler.process(taskItem);
				return;
			default:
				taskOwner.handler.prepare();
				taskOwner.handler.dispatch(taskItem);
				return;
		}
	}
}
