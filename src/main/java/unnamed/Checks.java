package unnamed;

import android.text.TextUtils;

/**
 * Argument and state checks: Kotlin's runtime null checks and the Preconditions of the inlined library code.
 */
public final class Checks extends Intrinsics {

    private Checks() {
    }

    private static void parameter(Object value, String paramName) {
        if (value == null) {
            throw j(Checks.class.getName(), new NullPointerException(i(paramName)));
        }
    }

    public static void checkNotNullParameters(Object first, String firstName, Object second, String secondName,
                                              Object third, String thirdName) {
        parameter(first, firstName);
        parameter(second, secondName);
        parameter(third, thirdName);
    }

    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static String notEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static String checkNotEmpty(String value) {
        return notEmpty(value);
    }

    public static String validate(String value) {
        return notEmpty(value);
    }

    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
