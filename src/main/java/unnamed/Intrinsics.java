package unnamed;

import java.util.Arrays;

/**
 * Two helpers that Kotlin's runtime checks (kotlin.jvm.internal.Intrinsics) keep private, under short names, for
 * callers that build the same exceptions themselves.
 */
public class Intrinsics {

    protected Intrinsics() {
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
