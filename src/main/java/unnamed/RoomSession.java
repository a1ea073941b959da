package unnamed;

/** Version B's current room as the room API gives it: whose room it is. */
public final class RoomSession {
    public final int ownerUid;

    public RoomSession(int ownerUid) {
        this.ownerUid = ownerUid;
    }

    public int getOwnerUid() {
        return ownerUid;
    }
}
