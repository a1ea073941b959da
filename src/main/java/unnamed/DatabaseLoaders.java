/*
 * Two static helpers: one sets a fixed open-flags value on a SQLiteDatabase.OpenParams builder,
 * and the other builds a DelegateLastClassLoader from a path string and a parent loader.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import dalvik.system.DelegateLastClassLoader;

public final class DatabaseLoaders {

    public static void setOpenFlags(SQLiteDatabase.OpenParams.Builder builder) {
        builder.setOpenFlags(268435456);
    }

    public static DelegateLastClassLoader createDelegateLoader(String str, ClassLoader classLoader) {
        return new DelegateLastClassLoader(str, classLoader);
    }

}
