package unnamed;

/**
 * One row of a room or wealth ranking page.
 */
public class RankingItem2 {
}
