/*
 * Ties a thread given at construction to its ux1 parent, returning that thread from Q0.
 */
package unnamed;

public final class ThreadEventLoop extends ux1 {
    public final Thread thread;

    public ThreadEventLoop(Thread thread) {
        this.thread = thread;
    }

    @Override // unnamed.ux1
    public final Thread Q0() {
        return this.thread;
    }
}
