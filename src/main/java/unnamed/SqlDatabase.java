/*
 * Wraps an SQLiteDatabase so queries, inserts and updates take plain Java values. query turns them
 * into strings for rawQuery, while insert and update compile the statement and bind each value by
 * its type through bind.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

/**
 * An open SQLite database; values reach the SQL only as bound arguments.
 */
public final class SqlDatabase {
    public final SQLiteDatabase database;

    public SqlDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public Cursor query(String sql, Object... args) {
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = args[i] == null ? null : String.valueOf(args[i]);
        }
        return database.rawQuery(sql, values);
    }

    public long insert(String sql, Object... args) {
        SQLiteStatement statement = database.compileStatement(sql);
        try {
            bind(statement, args);
            return statement.executeInsert();
        } finally {
            // Closing in finally frees the compiled statement even when binding or executing
            // throws.
            statement.close();
        }
    }

    public int update(String sql, Object... args) {
        SQLiteStatement statement = database.compileStatement(sql);
        try {
            bind(statement, args);
            // Returns the number of rows the statement changed.
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public boolean isOpen() {
        return database.isOpen();
    }

    /**
     * SQLite parameters count from 1, so args[0] fills the first ?. Double and Float are tested
     * before Number so that 2.5f binds as 2.5 instead of being cut to 2 by longValue; anything
     * else that is not a number or byte[], such as Boolean true, binds as its text true.
     */
    public static void bind(SQLiteProgram program, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            Object value = args[i];
            if (value == null) {
                program.bindNull(i + 1);
            } else if (value instanceof Double || value instanceof Float) {
                program.bindDouble(i + 1, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                program.bindLong(i + 1, ((Number) value).longValue());
            } else if (value instanceof byte[]) {
                program.bindBlob(i + 1, (byte[]) value);
            } else {
                program.bindString(i + 1, value.toString());
            }
        }
    }
}
