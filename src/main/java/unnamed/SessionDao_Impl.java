package unnamed;

public final class SessionDao_Impl implements SessionDao {
    public final BaseDatabase __db;

    public SessionDao_Impl(BaseDatabase __db) {
        this.__db = __db;
    }
}
