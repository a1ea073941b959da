/*
 * BlockDao has no methods, so this only keeps its database.
 */
package unnamed;

public final class BlockDao_Impl implements BlockDao {
    public final BaseDatabase __db;

    public BlockDao_Impl(BaseDatabase __db) {
        this.__db = __db;
    }
}
