package unnamed;

import kotlin.text.StringsKt;

public final class StringUtil {

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
