package unnamed;

/**
 * One row of a room or wealth ranking page.
 */
public class RankingItem2 {
    public int id;
    public String imageUrl;
    public int price;
    public String title;
    public long count;
}
