package unnamed;

public final class PkRank {
}
