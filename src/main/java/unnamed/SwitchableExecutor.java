package unnamed;

import java.util.concurrent.Executor;

/**
 * Either hands work to the shared background executor or runs it on the calling thread.
 */
final public class SwitchableExecutor implements Executor {
    public final int implementation;

    public SwitchableExecutor(int i) {
        implementation = i;
    }

    @Override
    final public void execute(Runnable command) {
        // Only 0 goes to the shared io executor; every other value runs the command synchronously
        // on the caller's thread.
        switch (implementation) {
            case 0:
                TaskExecutorHolder.getInstance().delegate.ioExecutor.execute(command);
                return;
            default:
                command.run();
                return;
        }
    }
}
