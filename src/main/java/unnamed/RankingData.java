package unnamed;

public class RankingData {
}
