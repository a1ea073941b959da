package unnamed;

/**
 * A gift that stays on its receiver's seat for a time: duration in seconds, endTime on the
 * elapsed-realtime clock.
 */
public final class TimedGift {
    public RoomStatus gift;
    public AccountState sender;
    public AccountState receiver;
    public long duration;
    public long endTime;
}
