/*
 * A RequestEvents.Listener that declares no members of its own.
 */
package unnamed;

public final class EmptyRequestListener implements RequestEvents.Listener {
}
