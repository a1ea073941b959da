package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's String.equals(other, ignoreCase) under version B's name. */
public final class StringCompat {
    private StringCompat() {
    }

    public static boolean equals(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }
}
