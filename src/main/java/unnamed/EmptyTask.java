/*
 * A BaseTask built from a TaskHost whose clear hook does nothing.
 */
package unnamed;

public final class EmptyTask extends BaseTask {
    @Override // unnamed.BaseTask
    public final void onClear() {
    }

    public EmptyTask(TaskHost host) {
        super(host);
    }
}
