package unnamed;

public final class RoomDao_Impl implements RoomDao {
    public final BaseDatabase __db;

    public RoomDao_Impl(BaseDatabase __db) {
        this.__db = __db;
    }
}
