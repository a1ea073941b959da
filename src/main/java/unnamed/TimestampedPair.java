/*
 * Holds two fresh ValueSlot objects and a timestamp that starts at OffsetConstants.Zero.
 */
package unnamed;

public final class TimestampedPair {
    public final ValueSlot first = new ValueSlot();
    public final ValueSlot second = new ValueSlot();
    public long timestamp = OffsetConstants.Zero;
}
