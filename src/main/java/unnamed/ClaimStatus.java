package unnamed;

/** The reward claimed at Action/RoomLevel.receiveLevelPrize: the coins given. */
public final class ClaimStatus {
    public int amount;

    public int getAmount() {
        return amount;
    }
}
