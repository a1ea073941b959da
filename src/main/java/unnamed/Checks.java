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

    private static void expression(Object value, String expression) {
        if (value == null) {
            throw j(Checks.class.getName(), new NullPointerException(expression + " must not be null"));
        }
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        parameter(value, paramName);
    }

    public static void checkNotNullParam(Object value, String paramName) {
        parameter(value, paramName);
    }

    public static void checkParameter(Object value, String paramName) {
        parameter(value, paramName);
    }

    public static void paramNotNull(Object value, String paramName) {
        parameter(value, paramName);
    }

    public static void requireParam(Object value, String paramName) {
        parameter(value, paramName);
    }

    public static void notNull(Object value, String paramName) {
        parameter(value, paramName);
    }

    public static void checkNotNullParameters(Object first, String firstName, Object second, String secondName,
                                              Object third, String thirdName) {
        parameter(first, firstName);
        parameter(second, secondName);
        parameter(third, thirdName);
    }

    public static void checkNotNullValue(Object value, String expression) {
        expression(value, expression);
    }

    public static void requireValue(Object value, String expression) {
        expression(value, expression);
    }

    public static void valueNotNull(Object value, String expression) {
        expression(value, expression);
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw j(Checks.class.getName(), new NullPointerException());
        }
        return value;
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw j(Checks.class.getName(), new NullPointerException(message));
        }
        return value;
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

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static int compare(int first, int second) {
        return first < second ? -1 : (first == second ? 0 : 1);
    }
}
