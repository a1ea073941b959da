/*
 * Zero-argument function that opens the named SharedPreferences file in private mode from the
 * stored context each time invoke is called, so the lookup waits until invoke is called.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SharedPrefsProvider extends Lambda implements Producer {
    public final Context context;
    public final String prefsName;

    public SharedPrefsProvider(Context context, String prefsName) {
        super(0);
        this.context = context;
        this.prefsName = prefsName;
    }

    @Override
    public final Object invoke() {
        // MODE_PRIVATE limits the file to this app; calls with the same name return the same
        // process-wide instance.
        SharedPreferences sharedPreferences = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }
}
