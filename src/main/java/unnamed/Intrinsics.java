package unnamed;

import java.util.Arrays;

import kotlin.UninitializedPropertyAccessException;

/**
 * Kotlin's runtime checks (kotlin.jvm.internal.Intrinsics) under the short names that compiled code calls.
 */
public class Intrinsics {

    protected Intrinsics() {
    }

    /** checkNotNullParameter */
    public static void f(Object value, String paramName) {
        if (value == null) {
            throw j(Intrinsics.class.getName(), new NullPointerException(i(paramName)));
        }
    }

    /** checkNotNullParameter */
    public static void g(Object value, String paramName) {
        if (value == null) {
            throw j(Intrinsics.class.getName(), new NullPointerException(i(paramName)));
        }
    }

    /** checkNotNullExpressionValue */
    public static void e(Object value, String expression) {
        if (value == null) {
            throw j(Intrinsics.class.getName(), new NullPointerException(expression + " must not be null"));
        }
    }

    /** throwUninitializedPropertyAccessException */
    public static void l(String propertyName) {
        throw j(Intrinsics.class.getName(),
                new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized"));
    }

    /** throwUninitializedPropertyAccessException */
    public static void x(String propertyName) {
        l(propertyName);
    }

    /** areEqual */
    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** areEqual */
    public static boolean b(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** checkNotNull */
    public static void c(Object value) {
        if (value == null) {
            throw j(Intrinsics.class.getName(), new NullPointerException());
        }
    }

    /** checkNotNull */
    public static void d(Object value) {
        c(value);
    }

    /** createParameterIsNullExceptionMessage: names the method that called into this class or a subclass. */
    public static String i(String paramName) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        int index = 0;
        while (!isCheckClass(stack[index].getClassName())) {
            index++;
        }
        while (isCheckClass(stack[index].getClassName())) {
            index++;
        }
        StackTraceElement caller = stack[index];
        return "Parameter specified as non-null is null: method " + caller.getClassName() + "." + caller.getMethodName()
                + ", parameter " + paramName;
    }

    private static boolean isCheckClass(String className) {
        try {
            return Intrinsics.class.isAssignableFrom(Class.forName(className, false, Intrinsics.class.getClassLoader()));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** sanitizeStackTrace: drops the frames up to the last one of the given class. */
    public static <T extends Throwable> T j(String classNameToDrop, T throwable) {
        StackTraceElement[] stack = throwable.getStackTrace();
        int last = -1;
        for (int index = 0; index < stack.length; index++) {
            if (classNameToDrop.equals(stack[index].getClassName())) {
                last = index;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stack, last + 1, stack.length));
        return throwable;
    }
}
