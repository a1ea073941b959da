/*
 * Immutable pairing of a TimedPayload with a long timestamp.
 */
package unnamed;

public final class TimedValue {
    public final long timestamp;
    public final TimedPayload value;

    public TimedValue(long timestamp, TimedPayload value) {
        this.timestamp = timestamp;
        this.value = value;
    }
}
