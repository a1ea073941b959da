/*
 * Holds a SharedPreferences instance, rejected if null, with a set of key names that is stored
 * unchecked.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class PrefsStore {
    public final SharedPreferences prefs;
    public final Set<String> keys;

    public PrefsStore(SharedPreferences prefs, Set<String> keys) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        this.prefs = prefs;
        this.keys = keys;
    }
}
