/*
 * Implements UserDao by holding the database it was given.
 */
package unnamed;

public final class UserDao_Impl implements UserDao {
    public final BaseDatabase __db;

    public UserDao_Impl(BaseDatabase __db) {
        this.__db = __db;
    }
}
