package unnamed;

/**
 * One gift sent in the room: the gift, who sent it and who got it.
 */
public final class GiftEvent {
    public RoomStatus gift;
    public AccountState sender;
    public AccountState receiver;
}
