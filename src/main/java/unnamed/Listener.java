/*
 * Declares an EventContext element with a single callback that takes an Event.
 */
package unnamed;

public interface Listener extends EventContext.Element {
    void onEvent(Event event);
}
