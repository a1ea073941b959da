/*
 * Looks a semantics property up in the configuration's map field a. It returns the stored value,
 * or null when the key is absent or mapped to null.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsConfiguration;
import kotlin.jvm.internal.Intrinsics;

public final class StateMapUtils {
    public static final <T> T get(SemanticsConfiguration receiver, SemanticsPropertyKey<T> key) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        // The default function is only null-checked and never invoked; a missing key gives null
        // directly.
        Intrinsics.checkNotNullParameter(NullDefault.INSTANCE, "defaultValue");

        Object value = receiver.a.get(key);
        if (value != null) {
            return (T) value;
        }
        return null;
    }
}
