/*
 * Checks three parameters in order, so only the first null one is reported; a null first stops the
 * call before second or third is looked at.
 */
package unnamed;

/**
 * Kotlin's runtime null check of three parameters in one call.
 */
public final class Checks extends Intrinsics {

    private Checks() {
    }

    /**
     * Non-null values return at once; a null builds the exception from paramName through the
     * inherited helpers and throws.
     */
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
}
