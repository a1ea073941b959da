/*
 * Incomplete state with no owner that only records whether it is active; toString renders
 * Empty{Active} or Empty{New}.
 */
package unnamed;

public final class EmptyState implements IncompleteState {


    public final boolean active;

    public EmptyState(boolean isActive) {
        active = isActive;
    }

    @Override
    public final String toString() {
        return StringBuilderUtil.appendAndFinish(new StringBuilder("Empty{"), this.active ? "Active" : "New", '}');
    }

    @Override
    public final AlwaysActiveJob getOwner() {
        return null;
    }

    @Override
    public final boolean isActive() {
        return active;
    }

}
