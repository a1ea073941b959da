/*
 * Holds the Dispatcher given at construction and returns that same instance from getDispatcher.
 */
package unnamed;

/**
 * 调度所有者，用于获取关联的 [Dispatcher]
 */
public final class DispatcherHolder extends DispatcherOwner {

    public final Dispatcher dispatcher;

    public DispatcherHolder(final Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public Dispatcher getDispatcher() {
        return this.dispatcher;
    }
}
