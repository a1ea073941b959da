/*
 * Static helpers for Compose code: a state classifier, a state-name lookup, small arithmetic and
 * hash helpers, a lambda-invoke-then-group step, and a message builder.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScope;
import androidx.compose.runtime.internal.ComposableLambda;

public final class StateHelpers {

    /**
     * Examples: 20 gives true, 30 gives false. Anything outside 1 to 48, such as 0 or 49, reaches
     * throw null and raises a NullPointerException.
     */
    public static boolean isActiveState(int state) {
        if (state >= 1 && state <= 17) {
            return false;
        }
        if (state >= 18 && state <= 25) {
            return true;
        }
        if (state >= 26 && state <= 43) {
            return false;
        }
        if (state >= 44 && state <= 48) {
            return true;
        }
        throw null;
    }

    public static float scaleAndOffset(float selectedItemOffset,
                                        float selectedItemHeight, float selectedItemScale, float selectedItemOffsetScaleDiff) {
        // Example: offset 10, height 4, scale 2 and diff 1 give (10 - 4) * 2 + 1 = 13.
        return (selectedItemOffset - selectedItemHeight) * selectedItemScale + selectedItemOffsetScaleDiff;
    }

    public static int hashFloat(float temp, int before, int multiplier) {
        // Uses the float's raw bits, and int overflow wraps. Example: 0.0f has bits 0, so before 5
        // and multiplier 31 give 155.
        return (Float.floatToIntBits(temp) + before) * multiplier;
    }

    public static String stateName(int state) {
        switch (state) {
            case 1:
                return "IDLE";
            case 2:
                return "QUEUING";
            case 3:
                return "QUEUED";
            case 4:
                return "RUNNING";
            default:
                // Any other state returns the four-letter text "null", not a null reference.
                return "null";
        }
    }

    public static void invokeAndUpdate(int flags, ComposableLambda block, RecomposeScope scope, Composer composer, int changed) {
        // Runs the block first, then opens a replaceable group keyed by changed. The caller must
        // close that group.
        block.invoke(scope, composer, Integer.valueOf(flags));
        composer.startReplaceableGroup(changed);
    }

    public static StringBuilder buildMessage(String prefix, int first, String middle, int second, String suffix) {
        // Example: ("a", 1, "-", 2, "b") builds "a1-2b".
        return new StringBuilder(prefix)
                .append(first).append(middle).append(second).append(suffix);
    }
}
