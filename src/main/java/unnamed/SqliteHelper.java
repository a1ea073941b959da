/*
 * Static wrappers around platform constructors: a delegate-last class loader over a dex path, and
 * a SQLiteDatabase.OpenParams builder whose open flags are replaced with CREATE_IF_NECESSARY. Two
 * of the methods do nothing.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import dalvik.system.DelegateLastClassLoader;

public final class SqliteHelper {

    public static void noOp() {
    }

    public static void emptyHook() {
    }

    public static DelegateLastClassLoader createDelegateClassLoader(String dexPath, ClassLoader classLoader) {
        return new DelegateLastClassLoader(dexPath, classLoader);
    }

    public static SQLiteDatabase.OpenParams.Builder newOpenParamsBuilder() {
        return new SQLiteDatabase.OpenParams.Builder();
    }

    public static void applyOpenFlags(SQLiteDatabase.OpenParams.Builder builder) {
        builder.setOpenFlags(268435456);
    }
}
