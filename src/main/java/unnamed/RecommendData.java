package unnamed;

public final class RecommendData {
}
