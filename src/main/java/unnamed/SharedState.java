/*
 * Holds one observable counter that starts at 0 and is shared by all instances, and a visibility
 * state per instance that starts false.
 */
package unnamed;

public final class SharedState {
    public static final ObservableState SHARED_COUNTER = RuntimeHelpers.stateOf(new IntHolder(0));
    public final ObservableState isVisible = RuntimeHelpers.stateOf(Boolean.FALSE);
}
