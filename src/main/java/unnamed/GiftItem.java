package unnamed;

public class GiftItem {
}
