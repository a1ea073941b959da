package unnamed;

import kotlin.UninitializedPropertyAccessException;

/**
 * Kotlin's runtime checks (kotlin.jvm.internal.Intrinsics) under the names this code calls them by.
 */
public final class NullChecks extends Intrinsics {

    private NullChecks() {
    }

    private static void parameter(Object value, String paramName) {
        if (value == null) {
            throw j(NullChecks.class.getName(), new NullPointerException(i(paramName)));
        }
    }

    private static void expression(Object value, String expression) {
        if (value == null) {
            throw j(NullChecks.class.getName(), new NullPointerException(expression + " must not be null"));
        }
    }

    private static void uninitialized(String propertyName) {
        throw j(NullChecks.class.getName(),
                new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized"));
    }

    public static void checkParameter(Object value, String paramName) {
        parameter(value, paramName);
    }

    public static void checkParam(Object value, String paramName) {
        parameter(value, paramName);
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        parameter(value, paramName);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        parameter(value, paramName);
    }

    public static void checkNotNullValue(Object value, String paramName) {
        parameter(value, paramName);
    }

    public static void checkExpression(Object value, String expression) {
        expression(value, expression);
    }

    public static void checkExpr(Object value, String expression) {
        expression(value, expression);
    }

    public static void checkValue(Object value, String expression) {
        expression(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        expression(value, expression);
    }

    public static void checkExpressionValue(Object value, String expression) {
        expression(value, expression);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        expression(value, expression);
    }

    public static void requireNonNull(Object value, String expression) {
        expression(value, expression);
    }

    public static void throwUninitialized(String propertyName) {
        uninitialized(propertyName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        uninitialized(propertyName);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw j(NullChecks.class.getName(), new NullPointerException());
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw j(NullChecks.class.getName(), new NullPointerException(message));
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static int compare(int first, int second) {
        return first < second ? -1 : (first == second ? 0 : 1);
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
