package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/** Kotlin's CharSequence.split(delimiters, ignoreCase, limit) under version B's name (mask and marker of its defaults unused). */
public final class StringSplitter {
    private StringSplitter() {
    }

    public static List<String> split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return StringsKt.split(text, delimiters, ignoreCase, limit);
    }
}
