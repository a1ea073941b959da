package unnamed;

public final class KRoomSearchData {
}
