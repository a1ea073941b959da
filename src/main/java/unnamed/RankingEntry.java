package unnamed;

public final class RankingEntry {
}
