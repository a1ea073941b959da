/*
 * Adapts the framework's SQLiteOpenHelper to OpenHelper. Each database handed out, whether from
 * getDatabase or in a create or open callback, is wrapped in a new SqlDatabase. Creation and
 * opening are forwarded to the SchemaManager.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * Opens the named database through the framework and runs the schema manager on create and open.
 */
public final class OpenHelperImpl extends SQLiteOpenHelper implements OpenHelper {
    public final SchemaManager callback;

    public OpenHelperImpl(Context context, String name, SchemaManager callback, boolean noBackupDirectory) {
        // The schema version is fixed at 1. With noBackupDirectory set, the file goes under the
        // no-backup files directory; a null name keeps SQLite's in-memory database.
        super(context, noBackupDirectory && name != null ? new File(context.getNoBackupFilesDir(), name).getPath() : name, null, 1);
        this.callback = callback;
    }

    @Override
    public SqlDatabase getDatabase() {
        // The first call opens the file, running onCreate if the file is new; every call returns a
        // new wrapper.
        return new SqlDatabase(getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(new SqlDatabase(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.onOpen(new SqlDatabase(db));
    }
}
