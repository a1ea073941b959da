/*
 * Creates database builders after checking the name.
 */
package unnamed;

import android.content.Context;

public final class DbFactory {

    public static <T extends BaseDatabase> BaseDatabase.Builder<T> builder(Context context, Class<T> klass, String name) {
        // Whitespace-only names are refused too; the application context is passed so the builder
        // keeps no activity.
        if (name == null || name.trim().length() == 0) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name.");
        }
        return new BaseDatabase.Builder<>(context.getApplicationContext(), klass, name);
    }
}
