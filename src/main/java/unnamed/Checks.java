package unnamed;

/**
 * Argument and state checks: Kotlin's runtime null check of three parameters in one call, and the argument and state
 * checks of the inlined library code.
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
