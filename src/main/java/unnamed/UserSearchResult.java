package unnamed;

public final class UserSearchResult {
}
