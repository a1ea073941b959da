/*
 * Exposes a compiled SQLite statement through FrameStats. getTimestamp runs it as an insert and
 * returns the new row ID, and getCount runs it as an update or delete and returns the affected row
 * count.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class SqliteStatementWrapper extends SqliteStatementAdapter implements FrameStats {
    public final SQLiteStatement statement2;

    public SqliteStatementWrapper(SQLiteStatement sQLiteStatement) {
        super(sQLiteStatement);
        this.statement2 = sQLiteStatement;
    }

    @Override
    public final long getTimestamp() {
        return this.statement2.executeInsert();
    }

    @Override
    public final int getCount() {
        return this.statement2.executeUpdateDelete();
    }
}
