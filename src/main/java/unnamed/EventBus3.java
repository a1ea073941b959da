/*
 * Subclass of EventBus with no members of its own, so it behaves exactly as EventBus.
 */
package unnamed;

public class EventBus3 extends EventBus {
}
