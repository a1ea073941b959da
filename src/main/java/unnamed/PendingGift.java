package unnamed;

/** A gift waiting in the seat panel's queue for its flight to the receiver's seat. */
public final class PendingGift {
    public final AccountState target;
    public final RoomStatus request;

    public PendingGift(AccountState target, RoomStatus request) {
        this.target = target;
        this.request = request;
    }
}
