/*
 * Sentinel node doubling as an active state that returns itself from asSelf and always reports
 * active.
 */
package unnamed;

public final class AlwaysActiveJob extends SentinelNode implements ActiveState {

    @Override
    public final AlwaysActiveJob asSelf() {
        return this;
    }

    @Override
    public final boolean isActive() {
        return true;
    }
    @Override
    public final String toString() {
        return super.toString();
    }
}
