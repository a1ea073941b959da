/*
 * Records a named event by posting a task to the session's dispatcher queue, stamped with the
 * milliseconds elapsed since the session started.
 */
package unnamed;

public final class EventReporter implements EventCallback {
  public final Session tracker;

  public EventReporter(Session tracker) {
    this.tracker = tracker;
  }

  @Override public final void track(String name) {
    Session session = tracker;
    long elapsed = System.currentTimeMillis() - session.startTime;
    EventDispatcher dispatcher = session.dispatcher;
    TrackedEventTask task = new TrackedEventTask(dispatcher, elapsed, name);
    dispatcher.queue.post(task);
  }
}
