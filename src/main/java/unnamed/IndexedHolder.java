/*
 * Holds a settable index and a loader, and attaches to a task queue.
 */
package unnamed;

public interface IndexedHolder {
    int getIndex();
    Loader<?> getLoader();
    void attach(TaskLoop.TaskQueue source);
    void setIndex(int index);
}
