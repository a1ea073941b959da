package unnamed;

/**
 * The answer to a gift sent to one friend (gift.sendPrivateGift): the gift sent, whether its group is full, how many
 * were sent, the extras put on the item sent, and the sender's coins left.
 */
public class GiftSendResult {
    public int giftId;
    public boolean isFull;
    public int sentCount;
    public String extraFirst;
    public String extraSecond;
    public int coins;
}
