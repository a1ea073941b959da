/*
 * Adapts an Android SQLiteProgram to the SqlStatement interface by forwarding each bind and close
 * unchanged.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

/**
 * Binding indices pass straight through, so they follow SQLiteProgram's 1-based numbering.
 */
public class SqliteStatementAdapter implements SqlStatement {
    public final SQLiteProgram statement;

    public SqliteStatementAdapter(SQLiteProgram sQLiteProgram) {
        this.statement = sQLiteProgram;
    }

    @Override
    public final void bindBlob(int i, byte[] bArr) {
        this.statement.bindBlob(i, bArr);
    }

    /**
     * The interface puts the value before the index here; the call swaps them back into the
     * platform's order.
     */
    @Override
    public final void bindDouble(double d, int i) {
        this.statement.bindDouble(i, d);
    }

    @Override
    public final void bindLong(int i, long j) {
        this.statement.bindLong(i, j);
    }

    @Override
    public final void bindNull(int i) {
        this.statement.bindNull(i);
    }

    @Override
    public final void bindString(int i, String str) {
        this.statement.bindString(i, str);
    }

    @Override
    public final void close() {
        this.statement.close();
    }
}
