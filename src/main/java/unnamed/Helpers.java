/*
 * Static helpers that share no state beyond an empty int array. They cover evaluating an animation
 * spec at its end, int checks that treat 0 as missing and throw, building a one-entry Bundle,
 * code-to-name mappings for transition states and compaction modes, and a zero-filled array
 * factory.
 */
package unnamed;

import android.os.Bundle;
import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedAnimationSpec;

public final class Helpers {

    public static final int[] EMPTY_INT_ARRAY = {};

    public static AnimationVector animateValue(VectorizedAnimationSpec interpolator, AnimationVector initialValue,
                                       AnimationVector targetValue, AnimationVector initialVelocity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(initialValue, "initialValue");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(targetValue, "targetValue");
        // Asking for the value at the spec's own duration gives the animation's final value.
        long time = interpolator.getDurationNanos(initialValue, targetValue, initialVelocity);
        return interpolator.getValueFromNanos(time, initialValue, targetValue, initialVelocity);
    }

    /**
     * A 0 in either argument throws a NullPointerException through throw null. Otherwise this is
     * plain int subtraction, which wraps on overflow.
     */
    public static int subtractChecked(int x, int y) {
        if (x == 0 || y == 0) {
            throw null;
        }
        return x - y;
    }

    /**
     * Returns true exactly when x equals y. Only x is checked for 0.
     */
    public static boolean equalsChecked(int x, int y) {
        if (x == 0) {
            throw null;
        }
        return (x - y) == 0;
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * The boolean is appended as its text. For example, an empty builder with false and 'x'
     * returns "falsex".
     */
    public static String appendAndGet(StringBuilder sb, boolean append, char res) {
        sb.append(append);
        sb.append(res);
        return sb.toString();
    }

    /**
     * A value of 0 is treated as missing. The exception is built with a message from name and
     * passed through Intrinsics.j before it is thrown.
     */
    public static void checkNotNull(int value, String name) {
        if (value == 0) {
            NullPointerException e = new NullPointerException(Intrinsics.i(name));
            Intrinsics.j(Intrinsics.class.getName(), e);
            throw e;
        }
    }

    public static int decrementChecked(int x) {
        if (x == 0) {
            throw null;
        }
        x -= 1;
        return x;
    }

    /**
     * Maps 1 to NONE, 2 to ADDING and 3 to REMOVING. Any other code yields the literal string
     * "null".
     */
    public static String stateName(int transitionType) {
        String str;
        if (transitionType == 1) {
            str = "NONE";
        } else if (transitionType != 2) {
            str = transitionType != 3 ? "null" : "REMOVING";
        } else {
            str = "ADDING";
        }
        return str;
    }

    /**
     * The match is exact and case-sensitive: AUTO 1, TEXT 2, BYTE 3, NUMERIC 4. Null throws
     * NullPointerException, and any other name throws IllegalArgumentException.
     */
    public static int compactionFromName(String value) {
        if (value == null) {
            throw new NullPointerException("Name is null");
        } else if (value.equals("AUTO")) {
            return 1;
        } else if (value.equals("TEXT")) {
            return 2;
        } else if (value.equals("BYTE")) {
            return 3;
        } else if (!value.equals("NUMERIC")) {
            throw new IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction.".concat(value));
        } else {
            return 4;
        }
    }

    public static int[] copyOf(int size) {
        int[] result = new int[size];
        // The source is empty, so min gives 0 and nothing is copied. The result is size zeros, and
        // a negative size throws NegativeArraySizeException.
        System.arraycopy(EMPTY_INT_ARRAY, 0, result, 0, Math.min(EMPTY_INT_ARRAY.length, size));
        return result;
    }
}
